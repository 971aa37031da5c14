/*
 * Draws the save icon for one movie. When isFavorite is true it shows a filled heart tinted with
 * the teal accent, and otherwise a white heart outline. The label always comes from
 * detail_cd_save. Because the flag is captured at construction, each instance shows one fixed
 * state.
 */
package app.ui.movies;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteBorderKt;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class FavoriteIconComposable implements Function2 {
    public final boolean isFavorite;

    public FavoriteIconComposable(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The icon is skipped only when the low two bits of the changed flags are 2 and the
        // composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1406845545, intValue, -1, "com.dortedor.lovercast.android.ui.movies.UnavailableActionRow.<anonymous>.<anonymous>.<anonymous> (MovieDetailScreen.kt:743)");
            }
            boolean isFavorite = this.isFavorite;
            Icons.Filled filled = Icons.Filled.INSTANCE;
            ImageVector favoriteBorder = isFavorite ? FavoriteKt.getFavorite(filled) : FavoriteBorderKt.getFavoriteBorder(filled);
            String stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_save, composer, 0);
            // getTealAccent is a composable read made on only one branch, so the tint choice sits
            // in its own replace group. The group keeps the composer's slots aligned when
            // isFavorite differs between recompositions.
            composer.startReplaceGroup(-578424205);
            long tealAccent = isFavorite ? MovieDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(favoriteBorder, stringResource, null, tealAccent, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
