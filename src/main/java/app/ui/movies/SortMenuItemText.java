/*
 * Renders the text of one sort menu entry: the captured label at 14 sp. A selected entry is drawn
 * in the movie accent color with semibold weight, any other in white with normal weight. It is a
 * composable lambda that returns Unit.
 */
package app.ui.movies;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// SortMenuItem — label text, emphasized when selected
public final class SortMenuItemText implements Function2 {
    public final boolean selected;
    public final String label;

    public SortMenuItemText(final boolean selected, final String label) {
        this.selected = selected;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1412753643, changed, -1, "com.dortedor.lovercast.android.ui.movies.SortMenuItem.<anonymous> (MovieCategoryScreen.kt:318)");
            }
            // The accent lookup is a composable call made only when the entry is selected, so the
            // replace group keeps both branches in matching composition positions.
            composer.startReplaceGroup(1702734739);
            long color = selected ? MovieCategoryScreenKt.getMovieAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            long sp = TextUnitKt.getSp(14);
            // Only the label, color, size and weight are chosen here; the remaining Text arguments
            // are left empty.
            TextKt.Text_Nvy7gAk(label, null, color, null, sp, null, selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
