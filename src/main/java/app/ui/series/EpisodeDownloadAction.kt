/*
 * Handles a download request for one episode, invoked with its season number and the episode. It
 * looks up the episode's entry in the current downloadState list. If that entry is downloading,
 * queued or paused, it calls onActive. Otherwise, in batch mode it only calls onBatchDone, and in
 * single mode it passes the episode to downloader.startDownload and then shows a snackbar.
 */
package app.ui.series

import android.content.Context
import androidx.compose.runtime.State
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.ContentType
import app.model.Episode
import app.model.Series
import app.ui.common.Logger2
import com.dortedor.lovercast.R

/**
 * Descarga offline de un episodio. Si el episodio ya tiene una descarga en curso,
 * en cola o en pausa, avisa con `onActive` en lugar de encolar otra.
 */
class EpisodeDownloadAction(
    val onActive: () -> Unit,
    val isBatch: Boolean,
    val onBatchDone: () -> Unit,
    val downloader: OfflineDownloadManager,
    val series: Series,
    val context: Context,
    val downloadState: State<List<OfflineDownloadItem>>
) : (Int, Episode) -> Unit {
    override fun invoke(seasonNumber: Int, episode: Episode) {
        // Only entries of type SERIES whose contentId equals the episode id count, and the first
        // match wins.
        val item = downloadState.value.firstOrNull {
            it.contentType == ContentType.SERIES && it.contentId == episode.id
        }
        // With no match, item is null and so is the status, which fails all three checks below.
        val active = item?.status
        if (active == DownloadStatus.DOWNLOADING || active == DownloadStatus.QUEUED || active == DownloadStatus.PAUSED) {
            onActive()
        } else if (isBatch) {
            onBatchDone()
        } else {
            val epTitle = episode.title
            // Season 2, episode 5 titled "Pilot" gives "T2 E5 · Pilot"; with a blank title it is
            // just "T2 E5".
            val metaFormatted = buildList {
                add("T" + seasonNumber + " E" + episode.number)
                if (!epTitle.isBlank()) {
                    add(epTitle)
                }
            }.joinToString(" · ")
            // A blank title falls back to "Episodio " plus the number, and a null thumbnail falls
            // back to the series poster.
            downloader.startDownload(
                episode.id,
                ContentType.SERIES,
                if (epTitle.isBlank()) "Episodio " + episode.number else epTitle,
                series.name,
                episode.thumbnailUrl ?: series.posterUrl,
                episode.streamUrl,
                series.name,
                metaFormatted,
                series.id
            )
            val msg = context.getString(R.string.detail_snack_download_started)
            Logger2.showSnackbar(msg)
        }
    }
}
