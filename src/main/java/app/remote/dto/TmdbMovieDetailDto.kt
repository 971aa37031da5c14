/*
 * Holds one movie's detail payload: only id is required, and every other key may be absent and
 * becomes null or an empty genre list, with snake_case keys mapped through SerialName.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmdbMovieDetailDto(
    val id: Int,
    val title: String? = null,
    val overview: String? = null,
    val runtime: Int? = null,
    val genres: List<TmdbGenreDto> = emptyList(),
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("vote_average") val voteAverage: Double? = null,
    @SerialName("vote_count") val voteCount: Int? = null,
    @SerialName("imdb_id") val imdbId: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
)
