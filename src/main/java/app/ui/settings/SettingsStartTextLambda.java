/*
 * Composable body that renders the localized settings_start_screen string as a bold titleMedium
 * line in the theme's onSurface color. Its single instance backs
 * SettingsComposableSingletons.SettingsStartLambda, under the key it also traces with.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class SettingsStartTextLambda implements Function2 {
    public static final SettingsStartTextLambda Instance = new SettingsStartTextLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // text is not re-emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1485978932, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:90)");
            }
            // The string is resolved during composition, so a locale change recomposes with the
            // new text.
            String title = StringResources_androidKt.stringResource(R.string.settings_start_screen, composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // Typography and the color scheme are read from MaterialTheme on every run, so theme
            // changes reach the text. The bold weight is passed as a separate argument, which
            // overrides any weight the titleMedium style carries.
            TextStyle titleMedium = theme.getTypography(composer, stable).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text_Nvy7gAk(title, null, theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), null, 0L, null, bold,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
