package app.remote.dto

import kotlinx.serialization.Serializable

/** The recommendations of a movie or series. */
@Serializable
data class TmdbRecommendationsResponseDto(
    val results: List<TmdbRecommendedMovieDto> = emptyList(),
)
