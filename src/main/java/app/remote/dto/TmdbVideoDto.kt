package app.remote.dto

import kotlinx.serialization.Serializable

/** Its serializer is TmdbVideoDtoSerializer. */
@Serializable(with = TmdbVideoDtoSerializer::class)
data class TmdbVideoDto(
    val name: String,
    val key: String,
    val site: String,
    val type: String,
)
