/*
 * Draws the download button icon for a movie from a captured download status, which picks the
 * icon, its accessibility label and its tint; the icon is drawn at 22 dp. It is a composable
 * lambda that takes a Composer and a change mask, so it must be called from inside composition,
 * and it returns Unit.
 */
package app.ui.movies;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadForOfflineKt;
import androidx.compose.material.icons.filled.DownloadingKt;
import androidx.compose.material.icons.filled.FileDownloadKt;
import androidx.compose.material.icons.filled.ReplayKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.download.DownloadStatus;
import app.ui.common.ArrangementFactory;
import app.ui.theme.AppColors;
import com.dortedor.lovercast.R;
import kotlin.Unit;

// ActionRow — icon for the current download state
public final class DownloadStateIcon implements Function2 {
    public final DownloadStatus downloadState;

    public DownloadStateIcon(final DownloadStatus downloadState) {
        this.downloadState = downloadState;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // When the low two bits of the change mask equal 2 and the composer allows skipping,
        // nothing has changed for this call, so the body is skipped and the earlier output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-647795665, changed, -1, "com.dortedor.lovercast.android.ui.movies.ActionRow.<anonymous>.<anonymous> (MovieDetailScreen.kt:846)");
            }
            // -1 when there is no download state
            final int stateIndex = this.downloadState == null ? -1 : app.ui.series.DownloadStateSwitchMap.$SwitchMap$app$download$DownloadStatus[downloadState.ordinal()];
            final ImageVector icon;
            // The icon follows the mapped index: 1 gets the offline-download icon and 2 to 4 share
            // the downloading icon. 5 gets the replay icon, and any other index, including -1 for
            // a null status, falls back to the plain download icon.
            if (stateIndex != 1) {
                if (stateIndex == 2 || stateIndex == 3 || stateIndex == 4) {
                    icon = DownloadingKt.getDownloading(Icons.Filled.INSTANCE);
                } else if (stateIndex == 5) {
                    icon = ReplayKt.getReplay(Icons.Filled.INSTANCE);
                } else {
                    icon = FileDownloadKt.getFileDownload(Icons.Filled.INSTANCE);
                }
            } else {
                icon = DownloadForOfflineKt.getDownloadForOffline(Icons.Filled.INSTANCE);
            }
            String label = null;
            // Each mapped index from 1 to 6 reads its own string resource inside its own keyed
            // group, so indexes 2, 3 and 4 share an icon but keep distinct labels.
            switch (stateIndex) {
                case 1:
                    label = ArrangementFactory.groupedStringResource(composer, -88441608, R.string.mdetail_cd_dl_completed, composer, 0);
                    break;
                case 2:
                    label = ArrangementFactory.groupedStringResource(composer, -88448134, R.string.mdetail_cd_dl_downloading, composer, 0);
                    break;
                case 3:
                    label = ArrangementFactory.groupedStringResource(composer, -88444843, R.string.mdetail_cd_dl_paused, composer, 0);
                    break;
                case 4:
                    label = ArrangementFactory.groupedStringResource(composer, -88451435, R.string.mdetail_cd_dl_queued, composer, 0);
                    break;
                case 5:
                    label = ArrangementFactory.groupedStringResource(composer, -88438379, R.string.mdetail_cd_dl_failed, composer, 0);
                    break;
                case 6:
                    label = ArrangementFactory.groupedStringResource(composer, -88435078, R.string.mdetail_cd_dl_unsupported, composer, 0);
                    break;
                default:
                    // A non-null status reaches here only when its index is outside 1 to 6; an
                    // empty group is opened and closed before the exception is thrown. A null
                    // status, index -1, takes the download label below.
                    if (this.downloadState != null) {
                        composer.startReplaceGroup(-88453181);
                        composer.endReplaceGroup();
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    label = ArrangementFactory.groupedStringResource(composer, -88432553, R.string.mdetail_cd_dl_download, composer, 0);
                    break;
            }
            String contentDescription = label;
            composer.startReplaceGroup(-88429387);
            // The tint tests the status constants directly rather than the index: completed gives
            // the teal accent; downloading, paused or queued give the in-progress color; anything
            // else, null included, stays white. For example, a null status yields the download
            // icon, the download label and a white tint.
            long tint = this.downloadState == DownloadStatus.COMPLETED ? MovieDetailScreenKt.getTealAccent(composer, 0) : (this.downloadState == DownloadStatus.DOWNLOADING || downloadState == DownloadStatus.PAUSED || downloadState == DownloadStatus.QUEUED) ? AppColors.INSTANCE.getInProgress_0d7_KjU() : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(icon, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 22)), tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
