package app.remote

import kotlinx.serialization.Serializable

/** One title of a Cinemeta catalogue page; every key may be absent. */
@Serializable
data class CinemetaMetaShort(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val poster: String? = null,
    val background: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: String? = null,
    val genres: List<String> = emptyList(),
)
