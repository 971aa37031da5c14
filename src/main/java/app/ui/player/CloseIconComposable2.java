/*
 * Composable body that draws the default filled Close icon, 28 dp square and tinted white, with
 * the common_close string resource as its content description. A single shared INSTANCE is wrapped
 * by MiniPlayerComposables under key 2141741004, the same key this body reports when tracing.
 */
package app.ui.player;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable2 implements Function2 {
    public static final CloseIconComposable2 INSTANCE = new CloseIconComposable2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // whole group is skipped and no icon is emitted; otherwise the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are recorded only while a trace is in progress, and the two
            // calls stay paired around the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2141741004, intValue, -1, "com.dortedor.lovercast.android.ui.player.ComposableSingletons$MiniPlayerOverlayKt.lambda-1.<anonymous> (MiniPlayerOverlay.kt:130)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            // The description is looked up through the composer, so it follows the current
            // locale's string resources.
            String stringResource = StringResources_androidKt.stringResource(R.string.common_close, composer, 0);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc(close, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), white_0d7_KjU, composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
