/*
 * Shows the common_unavailable string in bold titleMedium type with the theme's onSurface colour.
 * It runs through a shared, stateless composable lambda that skips when Compose reports no change.
 */
package app.favorites.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnavailableTextLambda implements Function2 {
    public static final UnavailableTextLambda instance = new UnavailableTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(441664161, intValue, -1, "com.dortedor.lovercast.android.ui.favorites.ComposableSingletons$FavoritesScreenKt.lambda-4.<anonymous> (FavoritesScreen.kt:584)");
            }
            // Colour and typography are read from MaterialTheme through the composer on every run,
            // so the text follows the active theme. The explicit bold weight is passed alongside
            // the titleMedium style and takes precedence over the style's own weight.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_unavailable, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
