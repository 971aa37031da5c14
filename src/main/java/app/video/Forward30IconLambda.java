/*
 * A stateless composable singleton that draws the filled forward-30 icon in white at 32 dp. Its
 * content description is the fixed text "+30s" rather than a string resource. The single INSTANCE
 * has no fields, so the output never varies between calls.
 */
package app.video;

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

import ab.Function2;
import la.Unit;

public final class Forward30IconLambda implements Function2 {
    public static final Forward30IconLambda INSTANCE = new Forward30IconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The group is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 0 always draws, as does any value while the composer is
        // not skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(262715986, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-14.<anonymous> (VideoPlayerScreen.kt:1189)");
            }
            ImageVector forward30 = Forward30Kt.getForward30(Icons.Filled.INSTANCE);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            // 32 dp matches the replay-30 icon, making the thirty-second pair slightly larger than
            // the 28 dp ten-second icons.
            IconKt.Icon_ww6aTOc(forward30, "+30s", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(32)), white_0d7_KjU, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
