/*
 * Serializable friend rating: profileId maps to the JSON key profile_id, and missing fields take
 * defaults, with score becoming 0.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteFriendTitleRating(
    @SerialName("profile_id")
    val profileId: String,
    val name: String = "",
    val avatar: String? = null,
    val handle: String? = null,
    val score: Int = 0,
)
