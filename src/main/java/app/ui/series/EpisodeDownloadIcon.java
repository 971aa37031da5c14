/*
 * Draws an episode's download-state icon, taking the vector, the content description and the tint
 * from the status of the wrapped OfflineDownloadItem. The icon and the label both go through
 * DownloadStateSwitchMap, which turns the status ordinal into a case from 1 to 6. A null item or
 * null status becomes -1, and an ordinal the map leaves unset reads as 0. The tint instead
 * compares the status directly with DownloadStatus constants. Each of the three decisions reads
 * the final field again, so all three see the same item.
 */
package app.ui.series;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadForOfflineKt;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.DownloadingKt;
import androidx.compose.material.icons.filled.ReplayKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import app.download.DownloadStatus;
import app.download.OfflineDownloadItem;
import app.ui.common.AppColors;

public final class EpisodeDownloadIcon implements kotlin.jvm.functions.Function2 {
    /**
     * May be null, meaning there is no download record; the icon, the label and the tint then each
     * take their fallback branch.
     */
    public final OfflineDownloadItem episode;

    public EpisodeDownloadIcon(OfflineDownloadItem offlineDownloadItem) {
        this.episode = offlineDownloadItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String stringResource;
        String stringResource2;
        long iconTint;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-767678314, changed, -1, "com.dortedor.lovercast.android.ui.series.EpisodeRow.<anonymous>.<anonymous> (SeriesDetailScreen.kt:1203)");
        }
        OfflineDownloadItem offlineDownloadItem = this.episode;
        DownloadStatus downloadStatus = offlineDownloadItem != null ? offlineDownloadItem.status : null;
        // Used only by the tint comparison further down; the icon and label switches do not read
        // it.
        DownloadStatus downloadStatus2 = DownloadStatus.COMPLETED;
        // Example: a status with ordinal 3 reads map[3] = 1 and gets the offline-ready icon, while
        // a null status yields -1.
        int iconCase = downloadStatus == null ? -1
                : DownloadStateSwitchMap.$SwitchMap$app$download$DownloadStatus[downloadStatus.ordinal()];
        ImageVector icon;
        // Case 1 maps to DownloadForOffline; cases 2, 3 and 4 share the Downloading vector, so
        // those three states differ only in label and share one tint.
        if (iconCase == 1) {
            icon = DownloadForOfflineKt.getDownloadForOffline(Icons.Filled.INSTANCE);
        } else if (iconCase == 2 || iconCase == 3 || iconCase == 4) {
            icon = DownloadingKt.getDownloading(Icons.Filled.INSTANCE);
        } else if (iconCase == 5) {
            icon = ReplayKt.getReplay(Icons.Filled.INSTANCE);
        } else {
            // Covers case 6, the unset value 0, and -1 from a null status; all of them show the
            // plain Download vector.
            icon = DownloadKt.getDownload(Icons.Filled.INSTANCE);
        }
        OfflineDownloadItem offlineDownloadItem3 = this.episode;
        DownloadStatus labelStatus = offlineDownloadItem3 != null ? offlineDownloadItem3.status : null;
        // Repeats the same lookup for the label. Cases 1 to 6 each have their own string resource,
        // and -1 or 0 falls to the default detail_cd_ep_download.
        switch (labelStatus != null ? DownloadStateSwitchMap.$SwitchMap$app$download$DownloadStatus[labelStatus.ordinal()] : -1) {
            case 1:
                // Each branch opens a replace group with its own key around the resource lookup,
                // so that if the status changes between passes the composer replaces the old
                // branch's slots instead of reusing them.
                composer.startReplaceGroup(1822461842);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_completed, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            case 2:
                composer.startReplaceGroup(1822455380);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_downloading, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            case 3:
                composer.startReplaceGroup(1822458639);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_paused, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            case 4:
                composer.startReplaceGroup(1822452111);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_queued, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            case 5:
                composer.startReplaceGroup(1822465039);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_failed, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            case 6:
                composer.startReplaceGroup(1822468308);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_unsupported, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
            default:
                composer.startReplaceGroup(1822470801);
                stringResource = StringResources_androidKt.stringResource(R.string.detail_cd_ep_download, composer, 0);
                composer.endReplaceGroup();
                stringResource2 = stringResource;
                break;
        }
        OfflineDownloadItem offlineDownloadItem4 = this.episode;
        DownloadStatus downloadStatus4 = offlineDownloadItem4 != null ? offlineDownloadItem4.status : null;
        // Three tint outcomes. COMPLETED uses the series teal, read through the composer inside
        // this group. DOWNLOADING, PAUSED and QUEUED use AppColors.secondaryText. Any other
        // status, including a null item, uses the dim text colour.
        composer.startReplaceGroup(1822473938);
        if (downloadStatus4 != downloadStatus2) {
            if (downloadStatus4 == DownloadStatus.DOWNLOADING || downloadStatus4 == DownloadStatus.PAUSED || downloadStatus4 == DownloadStatus.QUEUED) {
                iconTint = AppColors.secondaryText;
            } else {
                iconTint = SeriesDetailScreenKt.getDimText();
            }
        } else {
            iconTint = SeriesDetailScreenKt.getSeriesTeal(composer, 0);
        }
        composer.endReplaceGroup();
        // The icon is drawn at 20 dp with the label chosen above as its content description.
        IconKt.Icon_ww6aTOc(icon, stringResource2, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), iconTint, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
