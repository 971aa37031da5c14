/*
 * Draws the auto-mirrored back arrow for the downloads screen. The arrow is labelled with the
 * localized back string and tinted with the theme's onBackground color.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class DownloadsBackIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless shared instance. Unlike BackIconContent, it sets an explicit tint color.
     */
    public static final DownloadsBackIconContent INSTANCE = new DownloadsBackIconContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skips emitting when the low two mask bits equal 2 and the composer can skip, keeping the
        // previous icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1131460006, intValue, -1, "com.example.castapp.android.ui.settings.ComposableSingletons$DownloadsScreenKt.lambda-1.<anonymous> (DownloadsScreen.kt:181)");
            }
            // onBackground is used here, while the close and recording icons take onSurface and
            // onSurfaceVariant from the same color scheme.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
