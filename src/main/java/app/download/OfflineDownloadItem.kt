/*
 * Describes one offline download, with its derived progress and the URI used to play it.
 */
package app.download

import android.net.Uri
import app.model.ContentType
import java.io.File

data class OfflineDownloadItem(
    val id: String,
    val contentId: String,
    val contentType: ContentType,
    val title: String,
    val subtitle: String?,
    val posterUrl: String,
    val sourceUrl: String,
    val localPath: String,
    val sizeBytes: Long,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val status: DownloadStatus,
    val createdAt: Long,
    val updatedAt: Long,
    val seriesName: String?,
    val episodeLabel: String?,
    val seriesId: String?,
    val playbackUrl: String,
    val userId: String,
) {
    /**
     * Completed is always 1. Otherwise progress is downloaded bytes over total bytes, clamped; for
     * example, 250 of 1000 bytes gives 0.25. An unknown total gives 0.
     */
    val progress: Float
        get() = when {
            status == DownloadStatus.COMPLETED -> 1f
            totalBytes > 0L -> (downloadedBytes.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f)
            else -> 0f
        }

    fun resolvePlaybackUri(): String = when {
        // A non-blank playbackUrl is URI-encoded under the offline scheme; otherwise the local
        // path becomes a file URI.
        playbackUrl.isNotBlank() -> "offline:${Uri.encode(playbackUrl)}"
        else -> Uri.fromFile(File(localPath)).toString()
    }
}
