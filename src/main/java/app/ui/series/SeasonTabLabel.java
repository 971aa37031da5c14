/*
 * Draws one season tab's title as 13 sp text from Season.getName(). It compares its own index with
 * the selected index captured at creation: on a match the text is teal and semibold, otherwise it
 * is dim text at normal weight. SeasonTabRow builds one of these for each tab.
 */
package app.ui.series;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.model.Season;

public final class SeasonTabLabel implements kotlin.jvm.functions.Function2 {
    public final Season season;
    public final int selectedIndex;
    public final int index;

    /**
     * Both ints are captured values, so the look of the label changes only when SeasonTabRow
     * creates it again with new ones.
     */
    public SeasonTabLabel(Season season, int i, int i2) {
        this.season = season;
        this.selectedIndex = i;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long textColor;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(718852800, changed, -1, "com.dortedor.lovercast.android.ui.series.SeasonsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesDetailScreen.kt:967)");
        }
        String str = this.season.getName();
        composer.startReplaceGroup(-1575497206);
        // The teal getter reads through the composer, so this branch sits inside a replace group
        // and the dim branch does not touch the composer.
        if (this.selectedIndex == this.index) {
            textColor = SeriesDetailScreenKt.getSeriesTeal(composer, 0);
        } else {
            textColor = SeriesDetailScreenKt.getDimText();
        }
        composer.endReplaceGroup();
        // Example: selectedIndex 2 with index 2 gives teal semibold text; index 0 with the same
        // selection gives dim text at normal weight.
        TextKt.Text_Nvy7gAk(str, null, textColor, null, TextUnitKt.getSp(13), null, this.selectedIndex == this.index ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262058);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
