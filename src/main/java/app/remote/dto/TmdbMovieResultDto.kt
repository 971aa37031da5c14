package app.remote.dto

import kotlinx.serialization.Serializable

/** A movie hit of /find. */
@Serializable
data class TmdbMovieResultDto(val id: Int)
