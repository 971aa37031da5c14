/*
 * Holds one friend profile's score for a title, with display details.
 */
package app.model

data class FriendTitleRating(
    val profileId: String,
    val name: String,
    val avatar: String?,
    val handle: String?,
    val score: Int
)
