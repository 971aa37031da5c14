/*
 * Composable body for the sleep-timer button icon. It draws the default Timer icon at 28 dp with
 * no content description. The icon is tinted with PlayerOverlayKt's teal while the sleep-timer
 * state holds a non-null Integer, and white while it holds null.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.TimerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerIconContent implements Function2 {
    /**
     * Holds the timer value as a nullable Integer; here only whether it is null matters.
     */
    public final MutableState $sleepTimerState;

    public TimerIconContent(MutableState mutableState) {
        this.$sleepTimerState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(181578904, intValue, -1, "com.dortedor.lovercast.android.ui.player.PlayerOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlayerOverlay.kt:447)");
            }
            ImageVector timer = TimerKt.getTimer(Icons.INSTANCE.getDefault());
            // The tint choice sits in its own replaceable group, so the teal lookup, which goes
            // through the composer, can appear or disappear between recompositions without
            // shifting the surrounding groups.
            composer.startReplaceGroup(581991080);
            List list = PlayerOverlayKt.colorOptions;
            // Example: a state of 15 gives teal, null gives white. Reading getValue during
            // composition subscribes this body to the state, so the tint follows the timer being
            // set or cleared.
            long teal = ((Integer) this.$sleepTimerState.getValue()) != null ? PlayerOverlayKt.getTeal(composer) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(timer, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), teal, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
