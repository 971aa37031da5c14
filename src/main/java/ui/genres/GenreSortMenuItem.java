/*
 * Renders the label of one sort menu entry at 14 sp, highlighting the selected entry in teal
 * semibold and showing the others in white at normal weight.
 */
package ui.genres;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Text content of a sort menu item, GenresScreen.kt:598. */
public final class GenreSortMenuItem implements Function2 {
    public final String $label;
    public final boolean $selected;

    public GenreSortMenuItem(boolean z, String str) {
        this.$selected = z;
        this.$label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2102714791, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenreSortMenuItem.<anonymous> (GenresScreen.kt:598)");
            }
            // The replace group surrounds the conditional getTealAccent call so the composition's
            // slot structure stays consistent when the selection flips.
            composer.startReplaceGroup(85956238);
            boolean z = this.$selected;
            long tealAccent = z ? GenresScreenKt.getTealAccent(composer) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            // For example, selected true with label Name gives teal semibold text, and selected
            // false gives white normal text.
            FontWeight semiBold = z ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
            long sp = TextUnitKt.getSp(14);
            // Only the label, color, font size and font weight are passed explicitly; the last
            // mask leaves every other Text parameter at its default.
            TextKt.Text_Nvy7gAk(this.$label, null, tealAccent, null, sp, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
