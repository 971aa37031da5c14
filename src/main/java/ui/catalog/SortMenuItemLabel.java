/*
 * Renders a sort menu item's label at 14 sp, styled by whether the item is selected: selected
 * items use the teal accent and semi-bold weight, others white and normal weight. Each instance
 * captures one label and its selected state.
 */
package ui.catalog;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class SortMenuItemLabel implements ab.p_2 {
    public final boolean $selected;
    public final String $label;

    public SortMenuItemLabel(boolean selected, String label) {
        this.$selected = selected;
        this.$label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(917577941, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.SortMenuItem.<anonymous> (ActorCatalogScreen.kt:638)");
            }
            // The accent read is a composable call made only when selected, so it sits in a
            // replace group to keep slot positions the same either way.
            $composer.startReplaceGroup(-2028003298);
            boolean selected = this.$selected;
            // For example selected = true gives the accent color here and SemiBold below; false
            // gives white and Normal.
            long color = selected ? CatalogScreenKt.getTealAccent($composer) : Color.Companion.getWhite_0d7_KjU();
            $composer.endReplaceGroup();
            TextKt.Text_Nvy7gAk(this.$label, null, color, null, TextUnitKt.getSp(14), null, selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24576, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return la.b0_2.a;
    }
}
