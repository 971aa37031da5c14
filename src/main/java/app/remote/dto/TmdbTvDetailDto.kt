package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Details of a series in one language. */
@Serializable
data class TmdbTvDetailDto(
    val id: Int,
    val name: String? = null,
    val overview: String? = null,
    val genres: List<TmdbGenreDto> = emptyList(),
    @SerialName("first_air_date") val firstAirDate: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("vote_count") val voteCount: Int? = null,
)
