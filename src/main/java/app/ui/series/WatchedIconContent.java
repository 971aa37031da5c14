/*
 * Draws the watched toggle icon of a series detail row, sized at 22 dp. When watched is true, it
 * shows a filled verified badge with the accent tint and the mark-unwatched label. Otherwise it
 * shows an outlined eye in white with the mark-watched label. It skips when the composer allows it
 * and emits trace events only while tracing is active.
 */
package app.ui.series;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VerifiedKt;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class WatchedIconContent implements kotlin.jvm.functions.Function2 {

    public final boolean watched;

    public WatchedIconContent(boolean value) {
        this.watched = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits equal 2 and the composer allows it.
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1296034622, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesUnavailableActionRow.<anonymous>.<anonymous>.<anonymous> (SeriesDetailScreen.kt:794)");
        }
        boolean watched = this.watched;
        ImageVector icon = watched ? VerifiedKt.getVerified(Icons.Filled.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE);
        // The label names the action the tap would take, not the current state: watched true gives
        // detail_mark_unwatched_f.
        int labelRes = watched ? R.string.detail_mark_unwatched_f : R.string.detail_mark_watched_f;
        String indicatorContent = StringResources_androidKt.stringResource(labelRes, composer, 0);
        // getTealAccent is a composable read that runs on only one branch, so it is wrapped in a
        // replace group to keep the composition structure stable whichever branch runs.
        composer.startReplaceGroup(-823120422);
        long tint = watched ? SeriesDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
        composer.endReplaceGroup();
        // Unlike the save icon, this one passes an explicit 22 dp size modifier.
        IconKt.Icon_ww6aTOc(icon, indicatorContent, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 22)), tint, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
