package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One movie or series hit of a TMDB search or discover page. */
@Serializable
data class ResultItem(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    @SerialName("original_name") val originalName: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("first_air_date") val firstAirDate: String? = null,
    @SerialName("vote_average") val voteAverage: Double = 0.0,
    @SerialName("vote_count") val voteCount: Int = 0,
)
