/*
 * Composable content that draws the filled Check icon, 16 dp square, in the captured tint and with
 * no content description. A selected sort entry uses it as its mark.
 */
package app.ui.common;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class SortCheckIcon implements ab.p_2 {
    public final long tint;

    public SortCheckIcon(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits are 2 and the composer can skip, the icon is left as drawn,
        // because nothing it reads has changed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(569605818, intValue, -1, "com.dortedor.lovercast.android.ui.common.SortItem.<anonymous> (ListSortMenu.kt:154)");
            }
            // The size modifier fixes width and height at 16 dp. The null content description
            // means screen readers get no label for the icon.
            IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
