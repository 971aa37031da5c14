/*
 * Singleton composable lambda that draws the filled Close icon tinted with the theme's onSurface
 * color. The common close string is given as its content description, so accessibility services
 * announce the icon.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIcon implements Function2 {
    public static final CloseIcon INSTANCE = new CloseIcon();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Skips only when the low two bits of the changed mask are 2 and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-247771693, intValue, -1, "com.example.app.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-17.<anonymous> (IptvSourcesScreen.kt:484)");
            }
            // The default mask 4 sets bit 2, so the modifier, the third argument, uses its default
            // instead of the null passed.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.common_close, composer2, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
