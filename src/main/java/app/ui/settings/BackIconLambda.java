/*
 * Draws the auto-mirrored back-arrow icon as one shared, stateless composable body, labelled with
 * the common back string for accessibility.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class BackIconLambda implements kotlin.jvm.functions.Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags equal 2 only when no input changed and no
        // recomposition is forced. For example, 2 & 3 = 2 lets a skipping composer jump to the
        // group end, while 3 & 3 = 3 draws the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end trace events use the same guard so that they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1712826605, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-2.<anonymous> (IptvSourcesScreen.kt:115)");
            }
            // The null modifier and the 0L tint both fall back to the icon defaults through
            // default mask 12, which sets bits 2 and 3.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
