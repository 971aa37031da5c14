/*
 * Click handler for a movie detail action: when a download task exists in a completed,
 * downloading, queued or paused state it starts playback, otherwise it passes every captured
 * argument on to handleDownloadClick.
 */
package app.ui.movies

import android.content.Context
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.Movie

class DetailActionTask(
    private val task: OfflineDownloadItem?,
    private val onPlay: () -> Unit,
    private val movie: Movie,
    private val context: Context,
    private val hasDownloadProgress: Boolean,
    private val isDownloaded: Boolean,
    private val onDownloadStarted: () -> Unit,
    private val downloadManager: OfflineDownloadManager,
) : () -> Unit {
    override fun invoke() {
        // A null task yields a null status, which is not in the list, so a movie with no task
        // always takes the download path.
        if (task?.status in listOf(
                DownloadStatus.COMPLETED,
                DownloadStatus.DOWNLOADING,
                DownloadStatus.QUEUED,
                DownloadStatus.PAUSED,
            )
        ) {
            onPlay()
        } else {
            handleDownloadClick(movie, context, task, hasDownloadProgress, isDownloaded, onDownloadStarted, downloadManager)
        }
    }
}
