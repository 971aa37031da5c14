package app.recording2

import app.auth2.SessionStore
import app.remote.RemoteScheduledRecording
import app.remote.ScheduledRecordingRepository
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

    /** The saved list's cancel (cancelRecordingJob): marked cancelled on the backend, then out of the list. */
    fun cancelScheduledRecording(recording: RemoteScheduledRecording) {
        scope.launch { cancelRecordingJob(recording.id, recording.channelId, recording.startAtMs) }
    }
}
