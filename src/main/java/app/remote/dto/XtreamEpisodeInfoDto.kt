package app.remote.dto

import kotlinx.serialization.Serializable

/** Its serializer is XtreamEpisodeInfoDtoSerializer. */
@Serializable(with = XtreamEpisodeInfoDtoSerializer::class)
data class XtreamEpisodeInfoDto(
    val movieImage: String? = null,
    val plot: String? = null,
    val durationSecs: Int? = null,
    val duration: String? = null,
    val rating: String? = null,
)
