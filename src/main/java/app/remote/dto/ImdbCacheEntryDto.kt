/*
 * Serializable cache entry whose JSON keys are snake_case.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title_key must be present; each IMDb field decodes as null when absent.
 */
@Serializable
data class ImdbCacheEntryDto(
    @SerialName("title_key") val titleKey: String,
    @SerialName("imdb_id") val imdbId: String? = null,
    @SerialName("imdb_rating") val imdbRating: Double? = null,
    @SerialName("imdb_votes") val imdbVotes: Int? = null,
    @SerialName("imdb_checked_at") val imdbCheckedAt: Long? = null,
)
