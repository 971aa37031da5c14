/*
 * A serializable command to play a TV channel; every field has a default, so missing keys decode
 * as empty, null, 0, "pending" or "mobile".
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTvPlayCommand(
    val id: String = "",
    val userId: String = "",
    val channelId: String = "",
    val channelName: String = "",
    val channelLogo: String? = null,
    val createdAtMs: Long = 0L,
    val status: String = "pending",
    val createdFrom: String = "mobile",
    val deviceId: String? = null,
)
