package app.sync

import app.auth2.SessionStore
import app.model.TitleRating
import app.remote.RatingService
import app.remote.RemoteTitleRating

class SessionResolver(
    private val service: RatingService,
    private val sessionStore: SessionStore,
    private val activeProfileStore: ActiveProfileStore,
) {

    /**
     * Null unless both an access token and an active profile id exist. The pair is token to
     * profile id.
     */
    private fun resolveCurrentUser(): Pair<String, String>? {
        val accessToken = sessionStore.getSession()?.accessToken ?: return null
        val profileId = activeProfileStore.getActiveProfileId() ?: return null
        return accessToken to profileId
    }

    /**
     * A missing average score becomes 0.0.
     */
    private fun mapQuota(remote: RemoteTitleRating) = TitleRating(
        avg = remote.avgScore ?: 0.0,
        votes = remote.votes,
        myScore = remote.myScore,
    )
}
