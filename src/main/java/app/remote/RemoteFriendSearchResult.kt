/*
 * Serializable search result where only id is required and relation defaults to "none".
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteFriendSearchResult(
    val id: String,
    val handle: String? = null,
    val name: String = "",
    val avatar: String? = null,
    val relation: String = "none",
)
