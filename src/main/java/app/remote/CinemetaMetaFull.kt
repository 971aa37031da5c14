package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A title's full Cinemeta record; every key may be absent. */
@Serializable
data class CinemetaMetaFull(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val poster: String? = null,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val year: String? = null,
    @SerialName("imdb_id") val imdbId: String? = null,
    val imdbRating: String? = null,
    val runtime: String? = null,
    val genres: List<String> = emptyList(),
    val cast: List<String> = emptyList(),
    val director: List<String> = emptyList(),
    val videos: List<CinemetaVideo> = emptyList(),
    val trailers: List<CinemetaTrailer> = emptyList(),
)
