/*
 * Holds one VOD stream entry; every key may be absent, giving stream_id 0, an empty name,
 * container_extension "mp4" and null for the remaining fields.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamVodStreamDto(
    @SerialName("stream_id") val streamId: Int = 0,
    val name: String = "",
    @SerialName("stream_icon") val streamIcon: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val added: String? = null,
    @SerialName("container_extension") val containerExtension: String = "mp4",
)
