/*
 * Decoded person; id and name are required, popularity defaults to 0.0.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TmdbPersonDto(
    val id: Int,
    val name: String,
    val popularity: Double = 0.0,
)
