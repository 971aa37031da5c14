/*
 * Joins a recording's block files into one transport stream file on the IO dispatcher, then hands
 * the file to the share controller. rememberFeedController builds the controller from the
 * composition's context and coroutine scope and a share controller made from an injected
 * dependency.
 */
package app.ui.feed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.recording2.Recording
import app.ui.common.FileShareController
import app.ui.common.MediaResult
import app.ui.common.MediaShareHelper
import app.ui.common.rememberFileShareController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * The recordings list's share: a finished recording's blocks are joined into one .ts file and
 * offered to other apps through [share] (no block left: the share's error message).
 */
class FeedController(private val context: Context, private val scope: CoroutineScope, private val share: FileShareController) {
    fun share(recording: Recording) {
        // The scope comes from rememberCoroutineScope, so leaving the composition cancels the
        // share.
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                // File.length() is 0 for a file that does not exist, so missing and empty blocks
                // are both dropped. The remaining blocks keep their blockPaths order.
                val blocks = recording.blockPaths.map(::File).filter { it.length() > 0L }
                // The name is the program title, or the channel name when the title is blank. For
                // example, a blank title on channel "News 24" gives sanitizeFileName("News 24") +
                // ".ts".
                val out = File(MediaShareHelper.resetShareDir(context),
                    MediaShareHelper.sanitizeFileName(recording.programTitle.ifBlank { recording.channelName }) + ".ts")
                // Any I/O failure gives null. With no usable block, an empty file is still
                // written, but takeIf turns the result into null.
                runCatching {
                    out.outputStream().use { output -> blocks.forEach { block -> block.inputStream().use { it.copyTo(output) } } }
                    MediaResult(out, "video/mp2t")
                }.getOrNull()?.takeIf { blocks.isNotEmpty() }
            }
            // If the scope was cancelled during the copy, withContext throws on return and this
            // call is not reached.
            share.shareFile(result, recording.programTitle.ifBlank { recording.channelName })
        }
    }
}

@Composable
fun rememberFeedController(): FeedController {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val share = rememberFileShareController(koinInject())
    // Keyed only on share, so a new controller is built only when that instance changes.
    return remember(share) { FeedController(context, scope, share) }
}
