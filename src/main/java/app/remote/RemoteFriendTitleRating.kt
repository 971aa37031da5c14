package app.remote

import kotlinx.serialization.Serializable

/** Puntuación de un amigo para un título. */
@Serializable
data class RemoteFriendTitleRating(
    val profileId: String,
    val name: String = "",
    val avatar: String? = null,
    val handle: String? = null,
    val score: Int = 0,
)
