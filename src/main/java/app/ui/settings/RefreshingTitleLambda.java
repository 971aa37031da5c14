/*
 * Renders the sources-refreshing title in bold, using the theme's titleMedium style and onSurface
 * color. A single stateless instance is shared.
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

public final class RefreshingTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final RefreshingTitleLambda INSTANCE = new RefreshingTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping leaves the text already on screen and does not read the string resource again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1791942716, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-27.<anonymous> (IptvSourcesScreen.kt:861)");
            }
            // The string resource is looked up through the composer, so it follows the current
            // configuration's locale.
            String stringResource = StringResources_androidKt.stringResource(R.string.sources_refreshing_title, composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // The style and the color are both read from the current theme on each pass, so they
            // follow theme changes.
            TextStyle titleMedium = materialTheme.getTypography(composer, i).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            // The explicit bold weight is passed alongside titleMedium. Text applies explicit
            // parameters over the style, so the title is bold whatever weight the style sets.
            TextKt.Text_Nvy7gAk(stringResource, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
