/*
 * Custom TV category with its channels; createdAt maps to the JSON key created_at and defaults to
 * 0.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteCustomTvCategory(
    val id: String,
    val name: String,
    @SerialName("created_at")
    val createdAt: Long = 0L,
    val channels: List<RemoteChannel> = emptyList()
)
