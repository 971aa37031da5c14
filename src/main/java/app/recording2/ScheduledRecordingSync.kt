package app.recording2

import app.auth2.SessionStore
import app.remote.RemoteScheduledRecording
import app.remote.ScheduledRecordingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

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
}
