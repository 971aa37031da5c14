/*
 * Starts an offline download for one item. It resolves the URL through the manager's callbacks and
 * runs SuspendTask on the IO dispatcher; a true result ends the job with the item marked
 * UNSUPPORTED. Otherwise it clears stale cache entries, writes the record as QUEUED and sends a
 * media3 DownloadRequest to the DownloadService. A DialogActionHandler on the main thread is used
 * instead when no service class is set or sending throws. Status lives in the manager's items flow
 * and every outcome is written back through upsertItem.
 */
package app.download

import android.content.Context
import android.net.Uri
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.ui.main.DialogActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadStartJob(
    private val manager: OfflineDownloadManager,
    private val requestId: String,
    private val downloadId: String,
    private val cachedRecord: OfflineDownloadItem?,
    private val freshRecord: OfflineDownloadItem,
) {

    suspend operator fun invoke() {
        val items = manager.items
        val cacheProvider = manager.cacheProvider
        try {
            // Any exception from here down to the request build lands in the outer catch and turns
            // the item FAILED.
            val url = manager.callbacks.invoke(requestId)
            val handled = withContext(Dispatchers.IO) {
                SuspendTask(url, manager, null, 0).invoke(this)
            }
            // True means no request is queued; only the UNSUPPORTED status and the resolved URL
            // are stored, and nothing happens if the item is no longer in items.
            if (handled) {
                val item = items.value.firstOrNull { it.id == downloadId }
                if (item != null) {
                    manager.upsertItem(
                        item.copy(
                            status = DownloadStatus.UNSUPPORTED,
                            updatedAt = System.currentTimeMillis(),
                            playbackUrl = url,
                        ),
                    )
                }
                return
            }
            val record = cachedRecord
            // With no earlier record, whatever is cached for this URL is removed unconditionally.
            if (record == null) {
                cacheProvider.removeResource2(url)
            } else {
                // A failed metadata read gives -1, which like 0 falls outside the range below, so
                // the cache is kept.
                val contentLength = runCatching {
                    ContentMetadata.getContentLength(cacheProvider.getOfflineCache().getContentMetadata(url))
                }.getOrDefault(-1L)
                // A cached entry shorter than 50 MiB is dropped
                if (contentLength in 1L..<52428800L) {
                    cacheProvider.removeResource2(url)
                }
                var previousUrl: String? = record.playbackUrl
                // Clearing an equal URL keeps the check below from deleting the cache that was
                // just judged worth keeping.
                if (previousUrl.isNullOrBlank() || previousUrl == url) {
                    previousUrl = null
                }
                if (previousUrl != null) cacheProvider.removeResource2(previousUrl)
            }

            val builder = DownloadRequest.Builder(downloadId, Uri.parse(url))
            // Only a ".m3u8" ending, in any case such as "list.M3U8", sets the HLS MIME type; any
            // other URL gets null.
            val request = builder.setMimeType(
                if (url.endsWith(".m3u8", ignoreCase = true)) MimeTypes.APPLICATION_M3U8 else null,
            ).build()

            val currentTimeMillis = System.currentTimeMillis()
            manager.upsertItem(
                freshRecord.copy(
                    downloadedBytes = 0,
                    status = DownloadStatus.QUEUED,
                    updatedAt = currentTimeMillis,
                    playbackUrl = url,
                ),
            )
            // The same flag goes to the fallback handler, so both paths agree on whether downloads
            // end up paused.
            val shouldPause = manager.isServiceRequired()
            val fallback = DialogActionHandler(manager, request, shouldPause)
            val serviceClass: Class<out DownloadService>? = manager.serviceClass
            if (serviceClass == null) {
                manager.runOnMainThread(fallback)
                return
            }
            try {
                val context: Context = manager.appContext
                // Added in the foreground; the pause or resume call below is chosen by
                // shouldPause.
                DownloadService.sendAddDownload(
                    context,
                    serviceClass,
                    request,
                    true,
                )
                if (shouldPause) {
                    DownloadService.sendPauseDownloads(context, serviceClass, false)
                    return
                }
                DownloadService.sendResumeDownloads(context, serviceClass, true)
                return
            } catch (e: Exception) {
                manager.runOnMainThread(fallback)
                return
            }
        } catch (e: Exception) {
            // Marks FAILED only if the item is still present in items; otherwise the error is
            // dropped.
            val item = items.value.firstOrNull { it.id == downloadId }
            if (item != null) {
                manager.upsertItem(
                    item.copy(
                        status = DownloadStatus.FAILED,
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }
}
