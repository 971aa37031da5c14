package app.sync

import app.auth2.SessionStore
import app.remote.FriendsRemote
import app.remote.RemoteFriend
import app.remote.RemoteFriendSearchResult
import app.remote.RemoteShareSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionCounter(
    internal val service: FriendsRemote,
    private val sessionStore: SessionStore,
    private val activeProfileStore: ActiveProfileStore,
) {

    internal fun currentSession(): Pair<String, String>? {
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

    /** The profiles linked to the active one, each with its relation; empty without a session. */
    suspend fun listFriends(): List<RemoteFriend> {
        val (token, profileId) = currentSession() ?: return emptyList()
        return service.getFriends(token, profileId)
    }

    suspend fun searchFriends(query: String): List<RemoteFriendSearchResult> {
        val (token, profileId) = currentSession() ?: return emptyList()
        return service.searchProfiles(token, profileId, query)
    }

    /** ok, taken or invalid (the rule the screen states: 3 to 20 letters, digits or _, a letter first); null without a session. */
    suspend fun reserveUsername(handle: String): String? {
        val (token, profileId) = currentSession() ?: return null
        if (!Regex("[A-Za-z][A-Za-z0-9_]{2,19}").matches(handle)) return "invalid"
        return if (service.setHandle(token, profileId, handle)) "ok" else "taken"
    }

    /** Accepts (true) or declines (false) the request of [otherId]. */
    suspend fun setFriendFlag(otherId: String, accept: Boolean): Boolean {
        val (token, profileId) = currentSession() ?: return false
        return service.respondToFriendRequest(token, profileId, otherId, accept)
    }


    /** Asks the profile whose friend code is [code] for friendship; the server's status, null on failure. */
    suspend fun sendFriendRequest(code: String): String? {
        val (token, profileId) = currentSession() ?: return null
        return service.sendFriendRequestByCode(token, profileId, code)
    }

    suspend fun removeFriend(otherId: String): Boolean {
        val (token, profileId) = currentSession() ?: return false
        return service.removeFriend(token, profileId, otherId)
    }

    suspend fun blockFriend(otherId: String): Boolean {
        val (token, profileId) = currentSession() ?: return false
        return service.blockFriend(token, profileId, otherId)
    }

    suspend fun unblockFriend(otherId: String): Boolean {
        val (token, profileId) = currentSession() ?: return false
        return service.unblockFriend(token, profileId, otherId)
    }

    /** The active profile's handle, friend code and share flags; null without a session. */
    suspend fun streamLookupRange(): RemoteShareSettings? {
        val (token, profileId) = currentSession() ?: return null
        return service.getShareSettings(token, profileId)
    }
}
