/*
 * A stateless composable singleton that draws the filled replay-30 icon in white at 32 dp. Its
 * content description is the fixed text "-30s" rather than a string resource. The shared INSTANCE
 * holds no fields, so every call draws the same thing.
 */
package app.video;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.Replay30Kt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import ab.Function2;
import la.Unit;

public final class Replay30IconLambda implements Function2 {
    public static final Replay30IconLambda INSTANCE = new Replay30IconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed are exactly 2 and the composer reports
        // skipping. A changed value of 0, 1 or 3 always redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-312807719, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-11.<anonymous> (VideoPlayerScreen.kt:1153)");
            }
            ImageVector replay30 = Replay30Kt.getReplay30(Icons.Filled.INSTANCE);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            // The 32 dp size makes this icon larger than the 28 dp ten-second icons.
            IconKt.Icon_ww6aTOc(replay30, "-30s", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(32)), white_0d7_KjU, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
