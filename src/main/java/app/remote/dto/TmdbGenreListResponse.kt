package app.remote.dto

import kotlinx.serialization.Serializable

/** Its serializer is TmdbGenreListResponseSerializer. */
@Serializable(with = TmdbGenreListResponseSerializer::class)
data class TmdbGenreListResponse(
    val genres: List<TmdbGenreDto> = emptyList(),
)
