/*
 * Describes a remote channel by id and name, with every other text field defaulting to an empty
 * string.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteChannelData(
    val id: String,
    val name: String,
    val categoryId: String = "",
    val category: String = "",
    val logoUrl: String = "",
    val streamUrl: String = "",
    val epgChannelId: String = ""
)
