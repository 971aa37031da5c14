/*
 * Starts a cancellation job for a channel's EPG entry on the repository's coroutine scope, using
 * the current user's id. Every `mode` follows the same steps: it turns the entry's end timestamp
 * from seconds into milliseconds (90 becomes 90000), reads the user id from the current session,
 * and launches `CancelRecordingJob`.
 */
package app.ui.player

import app.coroutines.CoroutineBuilders
import app.functions.Action
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.CancelRecordingJob
import app.recording2.ChannelRepository

internal class ChannelLaunchAction(
    private val controller: ChannelRepository,
    private val channel: Channel2,
    private val duration: EpgEntry,
    private val mode: Int
) : Action {

    override fun invoke() {
        when (mode) {
            0 -> {
                val channelId = channel.id
                val endMs = duration.endTimestamp * 1000L
                val session = controller.authStore.currentSession()
                // With no session or no user id, the action returns before launching anything.
                val userId = session?.userId ?: return
                CoroutineBuilders.launch(
                    controller.scope,
                    block = CancelRecordingJob(controller, userId, channelId, endMs, null)
                )
            }
            else -> {
                val channelId = channel.id
                val endMs = duration.endTimestamp * 1000L
                val session = controller.authStore.currentSession()
                val userId = session?.userId ?: return
                CoroutineBuilders.launch(
                    controller.scope,
                    block = CancelRecordingJob(controller, userId, channelId, endMs, null)
                )
            }
        }
    }

}
