/*
 * Fetches friends' ratings and the user's own rating for a stream, or removes that rating. Each
 * call first resolves the current user and token.
 */
package app.sync

import app.model.FriendTitleRating
import app.model.TitleRating

suspend fun SessionResolver.fetchFriendTitleRatings(streamId: String): List<FriendTitleRating> {
    // With no resolved user, the caller gets an empty list rather than an error.
    val (userId, token) = resolveCurrentUser() ?: return emptyList()
    return service.getFriendTitleRatings(userId, token, streamId)
        .map { FriendTitleRating(it.profileId, it.name, it.avatar, it.handle, it.score) }
}

suspend fun SessionResolver.fetchMyTitleRating(streamId: String): TitleRating? {
    val (userId, token) = resolveCurrentUser() ?: return null
    // A null status from the service ends the call with null before mapQuota is reached;
    // unrateTitle does the same.
    val status = service.getTitleRating(userId, token, streamId) ?: return null
    return mapQuota(status)
}

suspend fun SessionResolver.unrateTitle(streamId: String): TitleRating? {
    val (userId, token) = resolveCurrentUser() ?: return null
    val status = service.unrateTitle(userId, token, streamId) ?: return null
    return mapQuota(status)
}
