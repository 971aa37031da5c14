/*
 * A stateless composable singleton that draws the filled close icon in white at 28 dp. Its content
 * description is read from the common_close string resource through the current composer. The
 * single INSTANCE holds no state, so every invocation draws the same icon.
 */
package app.video;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import ab.Function2;
import la.Unit;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed are 2 and the composer is skipping, the icon is left as
        // previously drawn. Otherwise, for example with changed 0 or 3, the resource string is
        // looked up again and the icon is redrawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(543052414, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-6.<anonymous> (VideoPlayerScreen.kt:1053)");
            }
            ImageVector close = CloseKt.getClose(Icons.Filled.INSTANCE);
            String contentDescription = StringResources_androidKt.stringResource(R.string.common_close, composer, 0);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            Modifier.Companion companion = Modifier.Companion;
            // The size is applied through a modifier built on the empty Modifier.Companion, so no
            // other layout constraint from the caller is chained here.
            IconKt.Icon_ww6aTOc(close, contentDescription, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28)), white_0d7_KjU, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
