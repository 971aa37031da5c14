/*
 * Composable body that shows the localized common_settings string in white, with no style or
 * weight of its own. It is held as one shared instance.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class SettingsTitleTextLambda implements Function2 {
    public static final SettingsTitleTextLambda INSTANCE = new SettingsTitleTextLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // group is skipped and the previous text is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-576871805, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-4.<anonymous> (IptvSourcesScreen.kt:138)");
            }
            // The white color is fixed rather than taken from MaterialTheme, so the text stays
            // white under any color scheme. A null style leaves the Text default, LocalTextStyle,
            // in effect.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_settings, composer, 0), null,
                    Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
