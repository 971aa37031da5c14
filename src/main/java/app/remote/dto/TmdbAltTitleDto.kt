/*
 * Holds one alternative title, which decodes to an empty string when the key is absent.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TmdbAltTitleDto(
    val title: String = "",
)
