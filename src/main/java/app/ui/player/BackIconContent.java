/*
 * Draws the auto-mirrored back arrow as a 28 dp white Material icon whose content description
 * comes from the common_back string resource. The single INSTANCE is a stateless composable body.
 * Its first argument is the Composer and its second the changed mask, and each call either skips
 * or emits one icon.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class BackIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one shared instance serves every composition that uses this body.
     */
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2 and the composer allows skipping,
        // skipToGroupEnd keeps the earlier output; any other case emits the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1022936957, intValue, -1, "com.dortedor.lovercast.android.ui.player.ComposableSingletons$PlayerScreenKt.lambda-10.<anonymous> (PlayerScreen.kt:1075)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            // Resolved through the composer on each call that is not skipped, so the description
            // follows the current locale resources.
            String stringResource = StringResources_androidKt.stringResource(R.string.common_back, composer, 0);
            IconKt.Icon_ww6aTOc(arrowBack, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(28)), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
