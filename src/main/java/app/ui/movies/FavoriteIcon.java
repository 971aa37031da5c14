/*
 * Draws the favorite toggle icon among the movie detail actions: a filled heart with the teal
 * accent tint when the captured flag is true, otherwise an outlined heart in white. It runs as a
 * composable lambda and returns Unit.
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

// ActionRow — favorite toggle icon
public final class FavoriteIcon implements Function2 {
    public final boolean favorite;

    public FavoriteIcon(final boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992555030, changed, -1, "com.dortedor.lovercast.android.ui.movies.ActionRow.<anonymous>.<anonymous> (MovieDetailScreen.kt:906)");
            }
            boolean favorite = this.favorite;
            ImageVector icon = favorite ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Filled.INSTANCE);
            // The content description is the same save string in both states, so it does not say
            // whether the movie is currently a favorite.
            String stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_save, composer, 0);
            // The accent lookup is a composable read made on only one branch, so it is wrapped in
            // a replace group to keep composition positions matching between the two states.
            composer.startReplaceGroup(-88368592);
            long tint = favorite ? MovieDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            // No modifier is passed, so the icon keeps the default Icon size.
            IconKt.Icon_ww6aTOc(icon, stringResource, null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
