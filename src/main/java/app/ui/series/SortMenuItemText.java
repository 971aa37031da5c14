/*
 * Renders one sort menu entry's label at 14 sp, using the series accent and semibold weight when
 * selected is true, and white with normal weight otherwise.
 */
package app.ui.series;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class SortMenuItemText implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final String label;

    public SortMenuItemText(boolean selected, String label) {
        this.selected = selected;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) number).intValue();
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1367755596, changed, -1, "com.dortedor.lovercast.android.ui.series.SortMenuItem.<anonymous> (SeriesCategoryScreen.kt:332)");
            }
            // Only the color choice sits in the replace group, since getSeriesAccent is a
            // composable call on one branch; the weight choice calls no composable and stays
            // outside.
            composer2.startReplaceGroup(-1291394912);
            boolean selected = this.selected;
            long color = selected ? SeriesCategoryScreenKt.getSeriesAccent(composer2, 0) : Color.Companion.getWhite_0d7_KjU();
            composer2.endReplaceGroup();
            // Example: selected true gives accent color with SemiBold, and false gives white with
            // Normal; both keep the 14 sp size.
            FontWeight weight = selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
            long fontSize = TextUnitKt.getSp(14);
            TextKt.Text_Nvy7gAk(this.label, null, color, null, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
