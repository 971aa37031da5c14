/*
 * Restart block for three small composables that take text plus a click action. The kind picks the
 * movies section header, the series section header or a settings navigation item, and invoke
 * re-runs that composable with the captured arguments.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.series.SeriesScreenKt;
import app.ui.settings.SettingsComponents;
import kotlin.Unit;

public final class ComposeDispatch implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposeDispatch(String text, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.changedFlags;
        Function0 action = this.onClick;
        String text = this.text;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The saved flags get their lowest bit set before updateChangedFlags, so saved
                // flags of 6 are passed on as the update of 7. The composer's own changed argument
                // is unboxed but not used, and anything other than an Integer throws
                // ClassCastException there.
                MoviesScreenKt.SectionHeader(text, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SeriesScreenKt.SectionHeader(text, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Any kind other than 0 and 1 lands here, and NavItem gets false and 4 as its
                // remaining arguments.
                SettingsComponents.NavItem(text, action, false, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 4);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
