/*
 * Holds one click callback whose behaviour depends on mode, with untyped constructor arguments
 * that are cast according to that mode. Modes 0 and 1 use extra as a kebab-menu visibility flag
 * and hand target to action as a Movie. Any other mode treats target as the download manager and
 * extra as the tapped download item, and restarts that download.
 */
package app.favorites.ui

import androidx.compose.runtime.MutableState
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.Movie

/**
 * Lambda reutilizable que maneja tanto el click principal como el reintento de una descarga fallida.
 * [mode] determina qué rama del when se ejecuta.
 */
class ActionClickHandler(
    private val isDisabled: Boolean,
    private val action: Function<Unit>,
    private val target: Any,
    private val extra: Any,
    private val mode: Int,
) : () -> Unit {
    /**
     * Only the outer types are checked when these casts run, so the caller must pass values that
     * match the chosen mode. A mismatch fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0, 1 -> {
                // The cast runs before the disabled check, so extra must be a MutableState in
                // these modes even when the click is disabled.
                val isKebabVisible = extra as MutableState<Boolean>
                if (!isDisabled) {
                    // A tap while the menu is open only closes it; the movie action fires on a
                    // later tap.
                    if (isKebabVisible.value) isKebabVisible.value = false
                    else (action as (Movie) -> Unit)(target as Movie)
                }
            }
            else -> {
                if (!isDisabled) {
                    val manager = target as OfflineDownloadManager
                    // Only the id of the passed item is used. Every field for the restart comes
                    // from the manager's current entry, not from the item snapshot.
                    val id = (extra as OfflineDownloadItem).id
                    // Only a download that is still in the failed state is restarted
                    val failedItem = manager.downloads.value.firstOrNull { it.id == id }
                        ?.takeIf { it.status == DownloadStatus.FAILED }
                    if (failedItem != null) {
                        // The restart repeats the stored request unchanged: URL, names, MIME type,
                        // user agent, referer and headers.
                        manager.startDownload(
                            failedItem.url,
                            failedItem.title,
                            failedItem.posterUrl,
                            failedItem.group,
                            failedItem.fileName,
                            failedItem.mimeType,
                            failedItem.userAgent,
                            failedItem.referer,
                            failedItem.headers,
                        )
                    }
                } else {
                    (action as () -> Unit)()
                }
            }
        }
    }
}
