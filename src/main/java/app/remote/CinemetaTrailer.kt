/*
 * Serializable trailer record whose source and type default to empty strings.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class CinemetaTrailer(
    val source: String = "",
    val type: String = "",
)
