/*
 * A stateless composable singleton that draws the filled replay-10 icon in white at 28 dp. Its
 * content description is the fixed text "-10s" instead of a string resource. The single shared
 * INSTANCE carries no state, so each invocation produces the identical icon.
 */
package app.video;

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

import ab.Function2;
import la.Unit;

public final class Replay10IconLambda implements Function2 {
    public static final Replay10IconLambda INSTANCE = new Replay10IconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing is skipped only for the combination of low two bits of changed equal to 2 and a
        // skipping composer. For example, changed 2 with skipping leaves the old icon, while
        // changed 1 redraws it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1338422448, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-12.<anonymous> (VideoPlayerScreen.kt:1156)");
            }
            ImageVector replay10 = Replay10Kt.getReplay10(Icons.Filled.INSTANCE);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            // 28 dp matches the forward-10 icon, keeping the ten-second pair the same size.
            IconKt.Icon_ww6aTOc(replay10, "-10s", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28)), white_0d7_KjU, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
