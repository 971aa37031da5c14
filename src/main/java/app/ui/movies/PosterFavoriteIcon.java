/*
 * Draws the favorite icon on the poster preview overlay at 30 dp, with no content description. The
 * icon is a filled heart when the captured flag is true and an outlined heart otherwise, and the
 * tint is chosen inside a replace group. It is a composable lambda that returns Unit.
 */
package app.ui.movies;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material.icons.outlined.FavoriteBorderKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// PosterPreviewOverlay — favorite icon
public final class PosterFavoriteIcon implements Function2 {
    public final boolean favorite;

    public PosterFavoriteIcon(final boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // A change mask whose low two bits are 2, together with a skipping composer, means the
        // inputs are unchanged, so the body is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1002878390, changed, -1, "com.dortedor.lovercast.android.ui.movies.PosterPreviewOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MoviesScreen.kt:475)");
            }
            boolean favorite = this.favorite;
            // Unlike the detail screen's favorite icon, the empty state here uses the outlined
            // icon set rather than the filled one.
            ImageVector icon = favorite ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Outlined.INSTANCE);
            composer.startReplaceGroup(-518222315);
            // The favorite tint is the detail screen's accent. The group keeps this conditional
            // read from shifting slots.
            long tint = favorite ? MovieDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            // A null content description gives the icon no spoken label, so the favorite state is
            // shown only visually.
            IconKt.Icon_ww6aTOc(icon, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 30)), tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
