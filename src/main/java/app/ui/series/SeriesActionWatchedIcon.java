/*
 * Draws the watched toggle icon in the series action row from one captured flag. When watched it
 * shows the filled Verified vector tinted with the series teal and uses the
 * detail_mark_unwatched_f description. Otherwise it shows the filled Visibility vector in white
 * with detail_mark_watched_f. Its 22 dp size and white resting tint match AddToListIconLambda.
 */
package app.ui.series;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VerifiedKt;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class SeriesActionWatchedIcon implements kotlin.jvm.functions.Function2 {
    public final boolean seriesWatched;

    public SeriesActionWatchedIcon(boolean z) {
        this.seriesWatched = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // As in the other icon blocks, unchanged arguments on a skipping composer end the call
        // early with Unit.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(920303424, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesActionRow.<anonymous>.<anonymous> (SeriesDetailScreen.kt:866)");
        }
        boolean z = this.seriesWatched;
        Icons.Filled filled = Icons.Filled.INSTANCE;
        ImageVector verified = z ? VerifiedKt.getVerified(filled) : VisibilityKt.getVisibility(filled);
        // The _f resources are used here, while the episode row icon uses the _m variants with the
        // same watched logic.
        String stringResource = StringResources_androidKt.stringResource(z ? R.string.detail_mark_unwatched_f : R.string.detail_mark_watched_f, composer, 0);
        // The group keeps the slot layout the same whether or not the teal getter, which reads
        // through the composer, runs.
        composer.startReplaceGroup(1904420114);
        long iconTint = z ? SeriesDetailScreenKt.getSeriesTeal(composer, 0) : Color.Companion.getWhite_0d7_KjU();
        composer.endReplaceGroup();
        IconKt.Icon_ww6aTOc(verified, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), iconTint, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
