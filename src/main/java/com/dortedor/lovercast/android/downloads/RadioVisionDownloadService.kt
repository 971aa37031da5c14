package com.dortedor.lovercast.android.downloads

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import app.download.OfflineDownloadManager
import com.dortedor.lovercast.R
import org.koin.android.ext.android.get

/** Media3 download service of the offline downloads; its DownloadManager is OfflineDownloadManager's. */
@OptIn(UnstableApi::class)
class RadioVisionDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.catalog_downloads,
    0,
) {
    private val notificationHelper by lazy { DownloadNotificationHelper(this, CHANNEL_ID) }

    override fun getDownloadManager(): DownloadManager = get<OfflineDownloadManager>().getDownloadManager()

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        notificationHelper.buildProgressNotification(
            this, android.R.drawable.stat_sys_download, null, null, downloads, notMetRequirements
        )

    companion object {
        const val CHANNEL_ID = "radiovision_downloads"
        const val FOREGROUND_NOTIFICATION_ID = 4401
    }
}
