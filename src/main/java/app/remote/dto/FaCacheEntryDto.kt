package app.remote.dto

import kotlinx.serialization.Serializable

/** One row of the shared FilmAffinity cache; its serializer is FaCacheEntryDtoSerializer. */
@Serializable(with = FaCacheEntryDtoSerializer::class)
data class FaCacheEntryDto(
    val titleKey: String,
    val filmaffinityId: String,
    val mediaType: String = "movie",
    val rating: Double? = null,
    val votes: Int? = null,
    val imdbId: String? = null,
    val imdbRating: Double? = null,
    val imdbVotes: Int? = null,
    val imdbCheckedAt: Long? = null,
)
