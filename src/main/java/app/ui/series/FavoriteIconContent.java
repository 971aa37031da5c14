/*
 * Draws the save toggle icon of a series detail row: a filled heart with the accent tint when
 * saved is true, and a heart outline in white otherwise. It is a Compose content lambda, so it
 * skips drawing when the composer allows it and wraps its body in trace events only while tracing
 * is active.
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

public final class FavoriteIconContent implements kotlin.jvm.functions.Function2 {

    public final boolean saved;

    public FavoriteIconContent(boolean value) {
        this.saved = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip; for example, changed 2 can skip, but 3 always draws.
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1351918169, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesUnavailableActionRow.<anonymous>.<anonymous>.<anonymous> (SeriesDetailScreen.kt:784)");
        }
        boolean saved = this.saved;
        ImageVector icon = saved ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Filled.INSTANCE);
        // The accessibility label is the same detail_cd_save string whichever icon is shown.
        String contentDescription = StringResources_androidKt.stringResource(R.string.detail_cd_save, composer, 0);
        // getTealAccent is a composable read that runs only when saved is true, so it sits in a
        // replace group to keep the composition structure consistent across both branches.
        composer.startReplaceGroup(-823137834);
        long tint = saved ? SeriesDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
        composer.endReplaceGroup();
        IconKt.Icon_ww6aTOc(icon, contentDescription, null, tint, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
