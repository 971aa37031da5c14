/*
 * Renders the localized unavailable title in the theme's titleMedium style, bold weight and
 * onSurface color, as a stateless body invoked with a composer and a changed mask.
 */
package app.ui.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

public final class UnavailableTitleContent implements kotlin.jvm.functions.Function2 {
    /**
     * Shared singleton with no fields, so every placement shows the same title.
     */
    public static final UnavailableTitleContent INSTANCE = new UnavailableTitleContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skip path: the low two mask bits equal to 2 plus a skipping composer keep the earlier
        // text without recomposing it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1288022244, intValue, -1, "com.example.castapp.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-7.<anonymous> (IptvSourcesScreen.kt:237)");
            }
            // The string is resolved through the composer on each run, so it follows the current
            // configuration.
            String text = StringResources_androidKt.stringResource(R.string.common_unavailable, composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle titleMedium = theme.getTypography(composer, stable).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            // Bold is passed explicitly next to titleMedium, and the explicit weight takes
            // precedence over the one in the style.
            TextKt.Text_Nvy7gAk(text, null, theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
