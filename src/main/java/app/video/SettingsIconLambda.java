/*
 * A stateless composable singleton that draws the filled settings icon in white. Its accessibility
 * label comes from the vp_cd_settings string, and it takes its default size because no modifier is
 * passed.
 */
package app.video;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import ab.Function2;
import la.Unit;

public final class SettingsIconLambda implements Function2 {
    public static final SettingsIconLambda INSTANCE = new SettingsIconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 2 while skipping jumps to the group end, whereas changed 3, or a
        // composer that is not skipping, redraws the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2078254875, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-10.<anonymous> (VideoPlayerScreen.kt:1142)");
            }
            IconKt.Icon_ww6aTOc(SettingsKt.getSettings(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.vp_cd_settings, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
