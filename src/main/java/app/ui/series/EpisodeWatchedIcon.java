/*
 * Draws an episode row's watched toggle icon at 20 dp from one captured flag. When watched is true
 * it shows the filled Verified vector tinted with the series teal; otherwise it shows the filled
 * Visibility vector in the dim text colour. The content description follows the same flag:
 * detail_mark_unwatched_m when watched and detail_mark_watched_m when not.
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
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class EpisodeWatchedIcon implements kotlin.jvm.functions.Function2 {
    public final boolean watched;

    public EpisodeWatchedIcon(boolean z) {
        this.watched = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // With unchanged arguments and a skipping composer, the previous icon stays and the body
        // does not run.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(614902349, changed, -1, "com.dortedor.lovercast.android.ui.series.EpisodeRow.<anonymous>.<anonymous> (SeriesDetailScreen.kt:1235)");
        }
        boolean z = this.watched;
        Icons.Filled filled = Icons.Filled.INSTANCE;
        ImageVector verified = z ? VerifiedKt.getVerified(filled) : VisibilityKt.getVisibility(filled);
        String stringResource = StringResources_androidKt.stringResource(z ? R.string.detail_mark_unwatched_m : R.string.detail_mark_watched_m, composer, 0);
        // The replace group wraps the tint choice because only the watched branch reads a colour
        // through the composer.
        composer.startReplaceGroup(1822499503);
        long iconTint = z ? SeriesDetailScreenKt.getSeriesTeal(composer, 0) : SeriesDetailScreenKt.getDimText();
        composer.endReplaceGroup();
        IconKt.Icon_ww6aTOc(verified, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), iconTint, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
