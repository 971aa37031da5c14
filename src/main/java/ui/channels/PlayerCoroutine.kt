/*
 * Runs one of two effects chosen by caseIndex, and primary, secondary and tertiary hold different
 * types in each case. Case 0 selects the first live category while playing and the selection set
 * is empty. Any other index starts the playback service and sets the activity's picture-in-picture
 * parameters: a 16:9 ratio and one play/pause action that sends a broadcast. The unchecked casts
 * throw ClassCastException if a caller passes types that do not match the case.
 */
package ui.channels

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.compose.runtime.State
import androidx.media3.session.MediaSession
import app.model.LiveCategory
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.ui.player.PlaybackService
import app.catalog.ChannelsViewModel
import kotlinx.coroutines.CoroutineScope

internal class PlayerCoroutine(
    private val caseIndex: Int,
    private val playing: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) {
    suspend fun run(scope: CoroutineScope) {
        // Every index other than 0 runs the picture-in-picture case. Index 1 (movies) and the
        // old default (series) stand in PlayerCoroutineOtherKinds.kt.
        when (caseIndex) {
            0 -> runChannelsCase()
            else -> runPictureInPictureCase()
        }
    }

    private fun runChannelsCase() {
        // Select the first category only while nothing is selected yet
        if (playing && (secondary as State<Set<*>>).value.isEmpty()) {
            val categories = primary as List<LiveCategory>
            val first = categories.firstOrNull()
            if (first != null) {
                (tertiary as ChannelsViewModel).onCategorySelected(first)
            }
        }
    }

    private fun runPictureInPictureCase() {
        val context = primary as Context
        val isPlaying = playing
        val service: MediaSession? = PlaybackService.activeSession
        val text = secondary as String
        PlaybackService.start(context, text, isPlaying)

        val action = (context as MainActivity).packageName + ".pip_play_pause"
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates the same
        // PendingIntent rather than creating new ones.
        val pi =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // The icon and label show what a tap would do: pause while playing, play while paused.
        val icon =
            Icon.createWithResource(
                context,
                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
            )
        val label = context.getString(if (isPlaying) R.string.common_pause else R.string.common_play)
        val params =
            PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .setActions(listOf(RemoteAction(icon, label, label, pi)))
                .apply {
                    // Extra picture-in-picture options available from Android 12
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Auto-enter lets the system switch to picture-in-picture when the user
                        // leaves the activity, without an explicit enter call.
                        setAutoEnterEnabled(true)
                        setSeamlessResizeEnabled(false)
                    }
                }.build()
        val activity = tertiary as MainActivity
        // Only stores the parameters, so each call replaces the action shown for the current play
        // state.
        activity.setPictureInPictureParams(params)
    }
}
