package app.remote

import kotlinx.serialization.Serializable

/** A recording the user scheduled: one row of the Supabase table scheduled_recordings. */
@Serializable(with = RemoteScheduledRecordingSerializer::class)
data class RemoteScheduledRecording(
    val id: String = "",
    val userId: String = "",
    val channelId: String = "",
    val channelName: String = "",
    val channelLogo: String? = null,
    val programTitle: String = "",
    val startAtMs: Long = 0L,
    val stopAtMs: Long = 0L,
    val status: String = "scheduled",
    val createdFrom: String = "mobile",
    val deviceId: String? = null,
)
