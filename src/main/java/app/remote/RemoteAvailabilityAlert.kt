/*
 * Serializable alert record keyed by tmdbId and type; the display fields default to empty strings.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAvailabilityAlert(
    val tmdbId: Int,
    val type: String,
    val title: String = "",
    val posterUrl: String = "",
    val year: String = ""
)
