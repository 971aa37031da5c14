/*
 * Draws the filled Forward30 icon in white at 32 dp, four dp larger than the 10 second icons, with
 * the fixed, unlocalized content description "+30s". One shared stateless INSTANCE receives the
 * Composer and a changed mask and emits a single icon unless it skips.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.Forward30Kt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class Forward30IconContent implements ab.p_2 {
    /**
     * Holds no fields, so sharing one instance across compositions carries no state between them.
     */
    public static final Forward30IconContent INSTANCE = new Forward30IconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A mask whose low two bits are 2, together with a composer that can skip, reuses the
        // previous output; otherwise the icon is redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-708990968, intValue, -1, "com.dortedor.lovercast.android.ui.player.ComposableSingletons$PlayerScreenKt.lambda-15.<anonymous> (PlayerScreen.kt:1579)");
            }
            ImageVector forward30 = Forward30Kt.getForward30(Icons.Filled.INSTANCE);
            IconKt.Icon_ww6aTOc(forward30, "+30s", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
