/*
 * Holds the arguments of one SeriesPosterPreviewOverlay call so that Compose can call it again
 * when recomposing. Each invoke repeats that call with the stored section, click callbacks and
 * enabled flag, the Composer passed in, and the stored changed flags; the result is always Unit.
 */
package app.ui.series;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.catalog.SeriesPeekState;

public final class ContentRecomposeLambda implements kotlin.jvm.functions.Function2 {

    // Selects which call site this lambda was created for.
    public final int kind;

    public final SeriesPeekState section;

    public final kotlin.jvm.functions.Function0 onClick;

    public final boolean enabled;

    public final kotlin.jvm.functions.Function0 onLongClick;

    public final int changed;

    public ContentRecomposeLambda(SeriesPeekState p0, kotlin.jvm.functions.Function0 p1, boolean p2, kotlin.jvm.functions.Function0 p3, int p4, int action) {
        this.kind = action;
        this.section = p0;
        this.onClick = p1;
        this.enabled = p2;
        this.onLongClick = p3;
        this.changed = p4;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both branches make the same call, so every kind value behaves the same.
        switch (kind) {
            case 0:
                Composer composer = (Composer) p0;
                // Bit 0 is ORed into the stored flags before they are updated; for example,
                // changed 4 becomes 5.
                SeriesScreenKt.SeriesPosterPreviewOverlay(section, onClick, enabled, onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                Composer composer2 = (Composer) p0;
                SeriesScreenKt.SeriesPosterPreviewOverlay(section, onClick, enabled, onLongClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
