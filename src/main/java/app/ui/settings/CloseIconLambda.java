/*
 * Composable body that draws the filled Close icon with a localized content description. Its
 * single shared instance is wrapped by SettingsComposableSingletons.SettingsTitleLambda, whose key
 * is the same as the trace key used here.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda Instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // the whole group is skipped and the icon emitted earlier stays in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end trace calls both sit behind isTraceInProgress, so they are emitted
            // as a pair around the icon.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1264087525, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:137)");
            }
            // The content description comes from R.string.common_close so accessibility services
            // can announce the icon. It is resolved during composition, so it follows the current
            // locale.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()),
                    StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, composer, 0,
                    12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
