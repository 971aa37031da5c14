package app.remote.dto

import kotlinx.serialization.Serializable

/** One entry of get_live_streams; its serializer is XtreamLiveStreamDtoSerializer. */
@Serializable(with = XtreamLiveStreamDtoSerializer::class)
data class XtreamLiveStreamDto(
    val streamId: Int = 0,
    val name: String = "",
    val streamIcon: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val epgChannelId: String? = null,
)
