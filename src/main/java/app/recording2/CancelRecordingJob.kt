package app.recording2

/**
 * Marca como cancelada la grabación remota que coincide y borra el registro local.
 * Solo se cancelan grabaciones con estado "scheduled" o "recording".
 */
suspend fun ChannelRepository.cancelRecordingJob(
    localId    : String,
    channelId  : String,
    startAtMs  : Long,
) {
    // Matches on channel and exact start time. With no live remote job, the local record is left
    // untouched.
    val job = _jobs.value.find {
        it.channelId == channelId
                && it.startAtMs == startAtMs
                && (it.status == "scheduled" || it.status == "recording")
    } ?: return

    // If the remote cancel throws, the local record is not deleted.
    recordingsApi.cancelRecording(job.id, "cancelled")
    deleteRecording(localId)
}
