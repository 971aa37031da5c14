package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One programme of get_short_epg; Xtream sends title and description in Base64 and the times as epoch-second text. */
@Serializable
data class XtreamShortEpgItem(
    val title: String = "",
    val description: String = "",
    @SerialName("channel_id") val channelId: String? = null,
    @SerialName("start_timestamp") val startTimestamp: String = "0",
    @SerialName("stop_timestamp") val stopTimestamp: String = "0",
)
