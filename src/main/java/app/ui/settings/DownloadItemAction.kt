/*
 * Runs one action on a single offline download and returns Unit. Kind 0 pauses the download if it
 * is still active, and any other kind removes it through the manager by the item's id.
 */
package app.ui.settings

import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.download.ServiceActionAction

class DownloadItemAction(val manager: OfflineDownloadManager, val item: OfflineDownloadItem, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val id = item.id
                // The status is read from the manager's current list by id, not from the item
                // captured at construction, so it reflects any change since then.
                val first = manager.items.value.firstOrNull() { it.id == id }
                // Only a found entry that is downloading or queued is paused. A missing or
                // otherwise-stated entry is left unchanged.
                if (first != null && (first.status == DownloadStatus.DOWNLOADING || first.status == DownloadStatus.QUEUED)) {
                    // The service action is posted to the main thread first, and then the stored
                    // copy is marked PAUSED with the current time.
                    manager.runOnMainThread(ServiceActionAction(manager, id, 1))
                    manager.upsertItem(item = first.copy(status = DownloadStatus.PAUSED, updatedAt = System.currentTimeMillis()))
                }
            }
            else -> {
                manager.removeDownload(itemId = item.id)
            }
        }
        return Unit
    }
}
