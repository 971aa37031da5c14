/*
 * Composable body that renders one tab label as 12 sp text. Soft wrap is off with a limit of one
 * line, and overflow is cut with an ellipsis. The remaining text parameters fall to Text's
 * defaults through the default mask.
 */
package app.ui.player;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabLabelText implements Function2 {
    public final String $label;

    public TabLabelText(String label) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags are 2 and the composer allows skipping, the
        // label is not redrawn and the group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-557268077, intValue, -1, "com.dortedor.lovercast.android.ui.player.ViewModeTabRow.<anonymous>.<anonymous>.<anonymous> (PlayerScreen.kt:1691)");
            }
            // The label string is passed as stored; long labels are cut on the single line rather
            // than wrapped.
            TextKt.Text_Nvy7gAk(this.$label, null, 0L, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24576, 24960, 241646);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
