/*
 * Composable body that draws the localized common_unavailable string in bold white.
 * SettingsScreenLambdas.UnavailableLambda wraps its single instance, using the same key this body
 * traces with.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class UnavailableTextLambda implements Function2 {
    public static final UnavailableTextLambda Instance = new UnavailableTextLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // is re-emitted and the old text stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-636440215, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-9.<anonymous> (HiddenCategoriesScreen.kt:201)");
            }
            // The string is looked up during composition, so it follows the active locale.
            String title = StringResources_androidKt.stringResource(R.string.common_unavailable, composer, 0);
            FontWeight bold = FontWeight.Companion.getBold();
            // Color and weight are both fixed values, not theme lookups, so the text looks the
            // same under every MaterialTheme scheme. No text style is passed.
            TextKt.Text_Nvy7gAk(title, null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1573248, 0, 262074);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
