/*
 * Serializable profile in which only id is required; other fields default to empty, null or false.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProfile(
    val id: String,
    val userId: String = "",
    val name: String = "",
    val avatar: String? = null,
    val isDefault: Boolean = false,
)
