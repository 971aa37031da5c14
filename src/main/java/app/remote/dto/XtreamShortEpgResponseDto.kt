/*
 * Wraps the epg_listings array; a response lacking that key decodes to an empty list.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class XtreamShortEpgResponseDto(
    @SerialName("epg_listings") val epgListings: List<XtreamShortEpgItem> = emptyList(),
)
