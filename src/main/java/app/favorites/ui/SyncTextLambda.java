/*
 * Shows the localized fav_sync string as white text through a shared, stateless composable lambda.
 * All other Text parameters are left at their defaults, and the body is skipped when the composer
 * reports that nothing changed.
 */
package app.favorites.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncTextLambda implements Function2 {
    public static final SyncTextLambda instance = new SyncTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(517422968, intValue, -1, "com.dortedor.lovercast.android.ui.favorites.ComposableSingletons$FavoritesScreenKt.lambda-2.<anonymous> (FavoritesScreen.kt:557)");
            }
            // The colour is fixed to white and not taken from MaterialTheme, so it stays white
            // under any colour scheme. Only the string itself changes with the locale.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.fav_sync, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
