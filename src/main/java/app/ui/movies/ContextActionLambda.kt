/*
 * Holds several small actions in one function object, and the kind given at construction picks
 * which one runs. The actions are: opening a video by its YouTube key, setting a volume content
 * description on a semantics receiver, binding the captured context as a Koin singleton, calling
 * handleRecording, and sending a stop action to the recording service. Each branch casts the
 * argument to the type it needs, so a caller must pass the matching type for its kind or get a
 * ClassCastException. Every kind except 3 returns Unit.
 */
package app.ui.movies

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.model.VideoItem
import app.ui.profile.handleRecording
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.recording.MobileRecordingService
import org.koin.core.module.Module

// Several small actions sharing the captured context, selected by kind.
class ContextActionLambda(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val yt = (arg as VideoItem).youtubeKey
                // The vnd.youtube URI is pinned to the YouTube app package, so startActivity
                // throws ActivityNotFoundException when that app is not installed.
                val app = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$yt")).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is
                    // not an Activity.
                    setPackage("com.google.android.youtube"); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val web = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=$yt")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                // Falls back to the browser when the YouTube app can't open the video.
                runCatching { context.startActivity(app) }.onFailure {
                    // If the browser launch also fails, the error is swallowed, so nothing happens
                    // when neither intent can be handled.
                    runCatching { context.startActivity(web) }
                }
            }
            1 -> {
                (arg as SemanticsPropertyReceiver).contentDescription =
                    context.getString(R.string.player_cd_volume)
            }
            // Does the same app-then-browser launch as kind 0.
            2 -> {
                val yt = (arg as VideoItem).youtubeKey
                val app = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$yt")).apply {
                    setPackage("com.google.android.youtube"); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val web = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=$yt")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                runCatching { context.startActivity(app) }.onFailure {
                    runCatching { context.startActivity(web) }
                }
            }
            // This is the only branch that returns a value: the definition made by single, which
            // gives Koin the captured context.
            3 -> return (arg as Module).single<Context> { context }
            4 -> {
                (arg as SemanticsPropertyReceiver).contentDescription =
                    context.getString(R.string.player_cd_volume)
            }
            5 -> handleRecording(context, arg as String)
            else -> {
                // Any kind outside 0 to 5 lands here, and the argument is taken as the recording
                // id.
                val intent = Intent(context, MobileRecordingService::class.java)
                    .setAction("com.dortedor.lovercast.android.recording.STOP")
                    .putExtra("recordingId", arg as String)
                // startForegroundService needs Android 8.0 or later, and the started service must
                // call startForeground soon after it starts.
                context.startForegroundService(intent)
            }
        }
        return Unit
    }
}
