/*
 * Describes one episode entry; every field has a default, so a bare {} decodes, with
 * container_extension becoming "mkv" and info an XtreamEpisodeInfoDto built from its defaults.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamEpisodeDto(
    val id: String = "",
    @SerialName("episode_num") val episodeNum: Int = 0,
    val title: String? = null,
    @SerialName("container_extension") val containerExtension: String = "mkv",
    val season: Int = 0,
    val info: XtreamEpisodeInfoDto = XtreamEpisodeInfoDto()
)
