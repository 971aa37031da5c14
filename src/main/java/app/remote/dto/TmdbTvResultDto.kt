package app.remote.dto

import kotlinx.serialization.Serializable

/** A series hit of /find. */
@Serializable
data class TmdbTvResultDto(val id: Int)
