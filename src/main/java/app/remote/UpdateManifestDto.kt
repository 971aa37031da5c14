/*
 * Holds optional update entries for mobile and tv; either may be absent and then decodes to null.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class UpdateManifestDto(
    val mobile: UpdateEntryDto? = null,
    val tv: UpdateEntryDto? = null,
)
