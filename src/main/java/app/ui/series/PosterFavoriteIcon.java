/*
 * Draws the heart on the series poster preview overlay from one captured flag. A favorite shows
 * the filled Favorite vector tinted with the teal accent; otherwise it shows the outlined
 * FavoriteBorder vector in white. The icon is 30 dp and passes a null content description, so it
 * supplies no spoken label of its own.
 */
package app.ui.series;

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

public final class PosterFavoriteIcon implements kotlin.jvm.functions.Function2 {
    public final boolean isFavorite;

    public PosterFavoriteIcon(boolean z) {
        this.isFavorite = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips the body when the composer is skipping and the change flags report the arguments
        // as unchanged.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1846126332, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesPosterPreviewOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesScreen.kt:574)");
        }
        boolean z = this.isFavorite;
        // The two states come from the filled and the outlined icon sets, so they differ in shape
        // as well as colour.
        ImageVector favorite = z ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Outlined.INSTANCE);
        // The group isolates the favorite branch, the only one that calls
        // SeriesDetailScreenKt.getTealAccent with the composer.
        composer.startReplaceGroup(-1266797256);
        long iconTint = z ? SeriesDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
        composer.endReplaceGroup();
        IconKt.Icon_ww6aTOc(favorite, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30)), iconTint, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
