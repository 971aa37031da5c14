/*
 * Holds rating data whose id, score, votes and popularity each default to null.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImdbRatingDto(
    val imdbId: String? = null,
    val imdbRating: Double? = null,
    val imdbVotes: Int? = null,
    val imdbPopularity: Int? = null,
)
