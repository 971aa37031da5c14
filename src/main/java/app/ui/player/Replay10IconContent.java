/*
 * Draws the filled Replay10 icon at 28 dp in white, with the fixed, unlocalized content
 * description "-10s". The shared stateless INSTANCE takes the Composer and a changed mask and,
 * unless it skips, emits one icon between optional trace calls.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.Replay10Kt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class Replay10IconContent implements ab.p_2 {
    /**
     * No fields, so a single instance can be reused by every composition.
     */
    public static final Replay10IconContent INSTANCE = new Replay10IconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the mask equal 2 and the composer can skip. Values
        // such as 0 or 3 fall through and redraw the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(340983440, intValue, -1, "com.dortedor.lovercast.android.ui.player.ComposableSingletons$PlayerScreenKt.lambda-13.<anonymous> (PlayerScreen.kt:1530)");
            }
            ImageVector replay10 = Replay10Kt.getReplay10(Icons.Filled.INSTANCE);
            IconKt.Icon_ww6aTOc(replay10, "-10s", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
