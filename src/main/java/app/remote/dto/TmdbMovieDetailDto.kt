package app.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so a payload without id fails to decode.
 */
@Serializable
data class TmdbMovieDetailDto(
    val id: Int,
    val title: String? = null,
    val overview: String? = null,
    val runtime: Int? = null,
    val genres: List<TmdbGenreDto> = emptyList(),
    val releaseDate: String? = null,
    val voteAverage: Double? = null,
    val voteCount: Int? = null,
    val imdbId: String? = null,
    val backdropPath: String? = null,
)
