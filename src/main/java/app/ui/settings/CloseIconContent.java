/*
 * Draws the filled close icon, tinted with the theme's onSurface color and labelled with the
 * localized close string. It is a stateless body that the Compose runtime invokes with a composer
 * and a changed mask.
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

public final class CloseIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Shared singleton with no fields, so every caller gets the same drawing.
     */
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing brackets only the icon call, and only while a trace is running. The start
            // and end calls must stay paired under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-562698998, intValue, -1, "com.example.castapp.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-9.<anonymous> (IptvSourcesScreen.kt:314)");
            }
            // The tint is read from the current MaterialTheme color scheme on each run, so the
            // icon picks up a theme change when it recomposes.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()),
                    StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(),
                    composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
