/*
 * Composable label for a sort menu entry. It shows the text from textResId at 14 sp. A selected
 * entry uses selectedColor and semi-bold weight; an unselected one is white with normal weight.
 */
package app.ui.common;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class SortItemLabel implements kotlin.jvm.functions.Function2 {
    public final int textResId;
    public final boolean selected;
    public final long selectedColor;

    /**
     * Parameter order differs from field order: the colour comes first, then the resource id, then
     * the flag.
     */
    public SortItemLabel(long j, int i, boolean z) {
        this.textResId = i;
        this.selected = z;
        this.selectedColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1304418936, intValue, -1, "com.dortedor.lovercast.android.ui.common.SortItem.<anonymous> (ListSortMenu.kt:137)");
            }
            String stringResource = StringResources_androidKt.stringResource(this.textResId, composer, 0);
            boolean z = this.selected;
            // selected alone picks both colour and weight. For example, selected = false gives
            // white normal text whatever selectedColor holds.
            TextKt.Text_Nvy7gAk(stringResource, null, z ? this.selectedColor : Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(14), null, z ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
