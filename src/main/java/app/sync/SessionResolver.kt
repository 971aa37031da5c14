/*
 * Implements the public rating API on top of RatingService for the signed-in user.
 * resolveCurrentUser supplies the access token and active profile id that the service calls need.
 * Reads and vote removal are delegated to fetchMyTitleRating, unrateTitle and
 * fetchFriendTitleRatings.
 */
package app.sync

import api.LovercastPublicApi
import app.auth2.SessionStore
import app.model.FriendTitleRating
import app.model.TitleRating
import app.remote.RatingService
import app.remote.RemoteTitleRating

class SessionResolver(
    internal val service: RatingService,
    private val sessionStore: SessionStore,
    private val activeProfileStore: ActiveProfileStore,
) : LovercastPublicApi {

    override suspend fun getRatings(titleKey: String): TitleRating? = fetchMyTitleRating(titleKey)

    override suspend fun vote(titleKey: String, contentType: String, score: Int) {
        // Without a session or an active profile, the vote is dropped silently and no error is
        // raised.
        val (accessToken, profileId) = resolveCurrentUser() ?: return
        service.rateTitle(accessToken, profileId, titleKey, score)
    }

    override suspend fun removeVote(titleKey: String) {
        unrateTitle(titleKey)
    }

    override suspend fun titleFriends(titleKey: String): List<FriendTitleRating> = fetchFriendTitleRatings(titleKey)

    internal fun resolveCurrentUser(): Pair<String, String>? {
        // The session is checked first. Either value missing gives null.
        val accessToken = sessionStore.getSession()?.accessToken ?: return null
        val profileId = activeProfileStore.getActiveProfileId() ?: return null
        return accessToken to profileId
    }

    /**
     * A null average becomes 0.0, so a title with no average reads the same as one averaging zero.
     */
    internal fun mapQuota(remote: RemoteTitleRating) = TitleRating(
        avg = remote.avgScore ?: 0.0,
        votes = remote.votes,
        myScore = remote.myScore,
    )
}
