/*
 * Draws the back arrow icon, mirrored for right-to-left layouts, with the localized common_back
 * string as its content description. It takes no parameters of its own. It redraws unless the
 * composer is skipping and the low two bits of the changed mask equal 2; in that case it skips its
 * group. Its trace key, 502596706, matches the key under which ThemeColors.backIconLambda
 * registers this singleton.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda4 implements Function2 {
    public static final BackIconLambda4 INSTANCE = new BackIconLambda4();

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(502596706, intValue, -1, "com.example.tvhub.android.ui.settings.ComposableSingletons$IptvSettingsScreenKt.lambda-2.<anonymous> (IptvSettingsScreen.kt:58)");
            }
            // Mask 12 leaves the modifier and tint at their defaults.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
