package app.recording2

import android.content.Context
import app.auth2.SessionStore
import app.model.Channel2
import app.model.EpgEntry
import app.remote.RemoteScheduledRecording
import app.remote.ScheduledRecordingRepository
import app.ui.player.ScheduleRecordTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Los trabajos de grabación remotos del usuario (tabla scheduled_recordings).
 * appModule lo registra también como ChannelRepository.
 */
class ScheduledRecordingSync internal constructor(
    private val scheduledRecordingRepository: ScheduledRecordingRepository,
    private val sessionStore: SessionStore,
) {
    internal val recordingsApi get() = scheduledRecordingRepository
    val _jobs = MutableStateFlow<List<RemoteScheduledRecording>>(emptyList())

    fun deleteRecording(localId: String) = _jobs.update { jobs -> jobs.filterNot { it.id == localId } }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The signed-in user's remote jobs, read from the backend when the sync is made. */
    val remoteRecordings: StateFlow<List<RemoteScheduledRecording>> = _jobs.asStateFlow()

    init {
        // The first read is merged into the list, so a job scheduled meanwhile stays.
        scope.launch {
            sessionStore.getSession()?.let { session ->
                val fetched = recordingsApi.fetchRecordings(session.userId)
                _jobs.update { current -> fetched + current.filterNot { c -> fetched.any { it.id == c.id } } }
            }
        }
    }

    /** Asks the backend to record a programme on the TV; the stored row joins [remoteRecordings]. */
    fun scheduleRecording(channelId: String, channelName: String, channelLogo: String?, programTitle: String, startAtMs: Long, stopAtMs: Long) {
        scope.launch {
            val userId = sessionStore.getSession()?.userId ?: return@launch
            val job = recordingsApi.scheduleRecording(userId, channelId, channelName, channelLogo, programTitle, startAtMs, stopAtMs)
            if (job != null) _jobs.update { it + job }
        }
    }

    /** The guide's "record on TV": the programme's EPG seconds as milliseconds, then a message. */
    fun scheduleRemoteRecording(context: Context, channel: Channel2, entry: EpgEntry) =
        ScheduleRecordTask(this, channel, entry, context, 0).invoke()

    /** Cancels the live remote job of this programme (same channel and start). */
    fun cancelRemoteRecording(channel: Channel2, entry: EpgEntry) {
        val startAtMs = entry.startTimestamp * 1000L
        val job = _jobs.value.find {
            it.channelId == channel.id && it.startAtMs == startAtMs && (it.status == "scheduled" || it.status == "recording")
        } ?: return
        scope.launch { cancelRecordingJob(job.id, channel.id, startAtMs) }
    }

    /** The saved list's cancel (cancelRecordingJob): marked cancelled on the backend, then out of the list. */
    fun cancelScheduledRecording(recording: RemoteScheduledRecording) {
        scope.launch { cancelRecordingJob(recording.id, recording.channelId, recording.startAtMs) }
    }
}
