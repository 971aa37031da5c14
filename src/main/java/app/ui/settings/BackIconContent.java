/*
 * Draws the auto-mirrored back arrow as a Material icon whose content description is the localized
 * back string. The Compose runtime calls invoke with a composer and a changed mask, and invoke
 * returns Unit on both paths.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class BackIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * One stateless instance is shared by every caller. SettingsLambdas2.lambdaB wraps this object
     * under the same key that this body passes to its trace event.
     */
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // If the low two bits of the mask equal 2 and the composer allows skipping, the last
        // output is kept and no icon is emitted; any other mask value draws the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2051115820, intValue, -1, "com.example.castapp.android.ui.settings.ComposableSingletons$StremioSettingsScreenKt.lambda-2.<anonymous> (StremioSettingsScreen.kt:72)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
