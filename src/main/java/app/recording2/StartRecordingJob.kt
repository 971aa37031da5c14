/*
 * Registers the recording remotely, then drops the local entry with the same id.
 */
package app.recording2

suspend fun ChannelRepository.startRecordingJob(
    localId : String,
    channelId   : String,
    programTitle: String,
    logoUrl     : String,
    streamUrl   : String,
    startAtMs   : Long,
    endAtMs     : Long,
) {
    recordingsApi.scheduleRecording(
        localId     = localId,
        channelId   = channelId,
        programTitle= programTitle,
        logoUrl     = logoUrl,
        streamUrl   = streamUrl,
        startAtMs   = startAtMs,
        endAtMs     = endAtMs,
    )
    // Runs only after scheduleRecording returns without throwing.
    deleteRecording(localId)
}
