/*
 * Draws a 36 dp broken-heart icon from the filled icon set, tinted with
 * primaryAccent and described by the fav_cd_remove string. It is a stateless
 * composable lambda that skips when Compose reports its inputs unchanged. The single shared
 * instance holds no state, so it can be reused wherever this icon content is needed.
 */
package app.favorites.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HeartBrokenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFavoriteIconLambda implements Function2 {
    public static final RemoveFavoriteIconLambda instance = new RemoveFavoriteIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(448867850, intValue, -1, "com.dortedor.lovercast.android.ui.favorites.ComposableSingletons$FavoritesScreenKt.lambda-16.<anonymous> (FavoritesScreen.kt:1728)");
            }
            // The tint is read through the composer on each run, so the icon follows whatever
            // primaryAccent returns in the current composition.
            IconKt.Icon_ww6aTOc(HeartBrokenKt.getHeartBroken(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.fav_cd_remove, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(36)), FavoriteCardsKt.primaryAccent(composer, 0), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
