/*
 * Holds a custom TV category with its channels. created_at and channels default when absent.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteCustomTvCategory(
    val id: String,
    val name: String,
    @SerialName("created_at") val createdAt: Long = 0,
    val channels: List<RemoteChannelData> = emptyList(),
)
