package app.remote

import kotlinx.serialization.Serializable

/** A profile linked to the user's: relation is friends, outgoing, incoming or blocked. */
@Serializable(with = RemoteFriendSerializer::class)
data class RemoteFriend(
    val id: String,
    val handle: String? = null,
    val name: String = "",
    val avatar: String? = null,
    val relation: String = "friends",
    val since: String? = null,
)
