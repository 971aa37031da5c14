/*
 * Pairs a genre's numeric id with its display name; both fields are required.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TmdbGenreDto(
    val id: Int,
    val name: String,
)
