/*
 * Describes a remote series by id and name; missing text fields become empty strings, and ratings,
 * overview and season or episode counts become null.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSeriesData(
    val id: String,
    val name: String,
    val categoryId: String = "",
    val posterUrl: String = "",
    val rating: String = "",
    val year: String = "",
    val tmdbRating: Double? = null,
    val filmaffinityRating: Double? = null,
    val overview: String? = null,
    val seasonCount: Int? = null,
    val episodeCount: Int? = null,
    val lastSeason: Int? = null
)
