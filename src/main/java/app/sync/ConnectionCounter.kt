package app.sync

import app.auth2.SessionStore
import app.remote.FriendsRemote
import app.remote.RemoteFriend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionCounter(
    private val service: FriendsRemote,
    private val sessionStore: SessionStore,
    private val activeProfileStore: ActiveProfileStore,
) {

    private fun currentSession(): Pair<String, String>? {
        val token = sessionStore.getSession()?.accessToken ?: return null
        val profileId = activeProfileStore.getActiveProfileId() ?: return null
        return token to profileId
    }

    suspend fun updateSettings(
        first: Boolean? = null,
        second: Boolean? = null,
        third: Boolean? = null,
        fourth: Boolean? = null,
    ) = withContext(Dispatchers.IO) {
        // Without a session token or an active profile nothing is sent and the result is null.
        val (token, profileId) = currentSession() ?: return@withContext null
        service.updateSettings(token, profileId, first, second, third, fourth)
    }

    suspend fun countIncomingConnections(): Int = withContext(Dispatchers.IO) {
        // No session counts as zero; the filter on "incoming" runs on the caller's dispatcher
        // after the IO block returns.
        val (token, profileId) = currentSession() ?: return@withContext emptyList<RemoteFriend>()
        service.getFriends(token, profileId)
    }.count { it.relation == "incoming" }
}
