package app.recording2

import app.auth2.SessionStore
import app.remote.RemoteScheduledRecording
import app.remote.ScheduledRecordingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    /** The user's scheduled recordings, as the saved list shows them. */
    val remoteRecordings: StateFlow<List<RemoteScheduledRecording>> get() = _jobs
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Cancels a scheduled recording (cancelRecordingJob): marked cancelled on the backend, then out of the list. */
    fun cancelScheduledRecording(recording: RemoteScheduledRecording) {
        scope.launch { cancelRecordingJob(recording.id, recording.channelId, recording.startAtMs) }
    }
}
