package app.remote.dto

import kotlinx.serialization.Serializable

/** The videos (trailers, teasers) of a movie or series. */
@Serializable
data class TmdbVideosResponseDto(
    val results: List<TmdbVideoDto> = emptyList(),
)
