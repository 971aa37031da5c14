/*
 * Composable body for one view-mode tab's icon: it draws the TabDef's icon at 26 dp, using the
 * TabDef's label as the content description.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabIconContent implements Function2 {
    public final TabDef $def;

    public TabIconContent(TabDef tabDef) {
        this.$def = tabDef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the group when the changed flags' low two bits are 2 and the composer allows
        // skipping, so an unchanged tab emits nothing new.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-731214896, intValue, -1, "com.dortedor.lovercast.android.ui.player.ViewModeTabRow.<anonymous>.<anonymous>.<anonymous> (PlayerScreen.kt:1690)");
            }
            // Icon and description come from the same TabDef, which keeps the picture and its
            // spoken label in step.
            TabDef tabDef = this.$def;
            IconKt.Icon_ww6aTOc(tabDef.icon, tabDef.label, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(26)), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
