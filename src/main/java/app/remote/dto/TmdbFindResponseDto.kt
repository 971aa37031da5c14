/*
 * Holds movie and TV find results; either list is empty when its JSON key is absent.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmdbFindResponseDto(
    @SerialName("movie_results") val movieResults: List<TmdbMovieResultDto> = emptyList(),
    @SerialName("tv_results") val tvResults: List<TmdbTvResultDto> = emptyList(),
)
