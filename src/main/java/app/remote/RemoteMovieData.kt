/*
 * Describes one movie as serialized data; only id and name are required, and absent fields default
 * to empty strings or null.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMovieData(
    val id: String,
    val name: String,
    val categoryId: String = "", val posterUrl: String = "", val streamUrl: String = "",
    val rating: String = "", val year: String = "",
    val tmdbRating: Double? = null,
    val filmaffinityId: String? = null, val filmaffinityRating: Double? = null,
    val filmaffinityVotes: Int? = null,
    val overview: String? = null
)
