/*
 * Draws the save control's icon: a filled heart tinted with the series teal when favorite is true,
 * and an outlined heart in white otherwise, with a localized description either way. It is the
 * composable body for one action button and keeps no state beyond the captured flag.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteBorderKt;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class SaveIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction, so the icon switches only when a new instance is made with the other
     * value.
     */
    public final boolean favorite;

    public SaveIconContent(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) number).intValue();
        // Same skip test as the other icon bodies: changed 2 or 6 with a skipping composer leaves
        // the previous output in place.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2083884609, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesActionRow.<anonymous>.<anonymous> (SeriesDetailScreen.kt:879)");
            }
            boolean favorite = this.favorite;
            Icons.Filled filled = Icons.Filled.INSTANCE;
            ImageVector icon = favorite ? FavoriteKt.getFavorite(filled) : FavoriteBorderKt.getFavoriteBorder(filled);
            String description = StringResources_androidKt.stringResource(R.string.detail_cd_save, composer2, 0);
            // The replace group wraps the tint choice because getSeriesTeal is a composable read
            // made on one branch only. The group keeps the slot layout stable when favorite
            // differs between calls.
            composer2.startReplaceGroup(1904437293);
            long tint = favorite ? SeriesDetailScreenKt.getSeriesTeal(composer2, 0) : Color.Companion.getWhite_0d7_KjU();
            composer2.endReplaceGroup();
            IconKt.Icon_ww6aTOc(icon, description, null, tint, composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
