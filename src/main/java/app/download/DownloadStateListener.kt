/*
 * Forwards each download change that the media3 DownloadManager reports to OfflineDownloadManager,
 * passing only the Download. The reporting manager and any final exception are dropped.
 */
package app.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

/** Hands each change the media3 DownloadManager reports to [OfflineDownloadManager.onDownloadChanged]. */
class DownloadStateListener(private val manager: OfflineDownloadManager) : DownloadManager.Listener {
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        manager.onDownloadChanged(download)
    }
}
