/*
 * Shares a finished offline download with other apps. A click prepares a shareable copy in a
 * coroutine and reports progress through observable state. shareFile then turns the result into a
 * content URI and opens a system chooser, or shows an error toast when preparation returned null.
 * The busy flag stops a second click from starting another preparation until shareFile runs.
 */
package app.ui.common

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import app.download.OfflineDownloadManager
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileShareController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val repository: OfflineDownloadManager
) {
    /**
     * This is a plain field, not Compose state: it gates clicks, but changing it does not trigger
     * recomposition.
     */
    var busy = false
    /**
     * Observable by the UI; null means nothing is being prepared, and the helper's callback writes
     * each reported value here.
     */
    var progress by mutableStateOf<Float?>(null)

    /** A finished download's row: the download is copied to a shareable file and offered to other apps. */
    fun onDownloadItemClick(item: app.download.OfflineDownloadItem) {
        if (busy) return
        busy = true
        scope.launch { shareFile(MediaShareHelper.prepareSharedVideo(context, repository, item) { progress = it }, item.title) }
    }

    fun shareFile(mediaResult: MediaResult?, title: String) {
        // Both are cleared before the result is checked, so the UI leaves its busy state on
        // success and on failure alike.
        progress = null
        busy = false
        if (mediaResult != null) {
            // The file is exposed through the app's FileProvider authority, so the receiving app
            // gets a content URI rather than a file path.
            val uri = androidx.core.content.FileProvider.getUriForFile(
                context,
                "com.dortedor.lovercast.fileprovider",
                mediaResult.file
            )
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                type = mediaResult.mimeType
                putExtra(android.content.Intent.EXTRA_STREAM, uri)
                putExtra(android.content.Intent.EXTRA_TITLE, title)
                putExtra(android.content.Intent.EXTRA_SUBJECT, title)
                // Without this flag the receiving app could not read the content URI.
                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(android.content.Intent.createChooser(intent, title))
        } else {
            android.widget.Toast.makeText(
                context,
                R.string.saved_share_error,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** A controller bound to this composition's context and scope, kept across recompositions. */
@androidx.compose.runtime.Composable
fun rememberFileShareController(repository: OfflineDownloadManager): FileShareController {
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // Keyed on repository only: a new repository builds a new controller, while the context and
    // scope from the first composition are kept.
    return androidx.compose.runtime.remember(repository) { FileShareController(context, scope, repository) }
}
