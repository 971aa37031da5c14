/*
 * A stateless composable singleton that draws the filled forward-10 icon in white at 28 dp. Its
 * content description is the fixed text "+10s" instead of a string resource. Because the shared
 * INSTANCE holds no fields, every invocation renders the same icon.
 */
package app.video;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.Forward10Kt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import ab.Function2;
import la.Unit;

public final class Forward10IconLambda implements Function2 {
    public static final Forward10IconLambda INSTANCE = new Forward10IconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Unless the low two bits of changed are 2 and the composer is skipping, the icon is
        // emitted again. For example, changed 3 draws it even while the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1609630417, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-13.<anonymous> (VideoPlayerScreen.kt:1186)");
            }
            ImageVector forward10 = Forward10Kt.getForward10(Icons.Filled.INSTANCE);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            // 28 dp matches the replay-10 icon so the ten-second controls line up in size.
            IconKt.Icon_ww6aTOc(forward10, "+10s", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28)), white_0d7_KjU, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
