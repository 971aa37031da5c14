package app.remote

import app.auth2.TokenRefresher
import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Friends between profiles, through the Supabase RPCs. Each call names the caller's profile
 * (p_profile_id) and, where one is concerned, the other profile (p_other_id).
 */
class FriendsRemote(private val tokenRefresher: TokenRefresher?) {
    val json: Json = SupabaseApi.json

    suspend fun getFriends(accessToken: String, profileId: String): List<RemoteFriend> =
        rpc("get_friends", accessToken, profileId) {}.takeIf { it.status.isSuccess() }?.body() ?: emptyList()

    suspend fun searchProfiles(accessToken: String, profileId: String, query: String): List<RemoteFriendSearchResult> =
        rpc("search_profiles", accessToken, profileId) { put("p_query", query) }.takeIf { it.status.isSuccess() }?.body() ?: emptyList()

    /** pending, friends, blocked, invalid or not_found, as the server answers; null when the call fails. */
    suspend fun sendFriendRequest(accessToken: String, profileId: String, otherId: String): String? =
        readString(rpc("send_friend_request", accessToken, profileId) { put("p_other_id", otherId) })

    suspend fun sendFriendRequestByCode(accessToken: String, profileId: String, code: String): String? =
        readString(rpc("send_friend_request_by_code", accessToken, profileId) { put("p_code", code) })

    suspend fun respondToFriendRequest(accessToken: String, profileId: String, otherId: String, accept: Boolean): Boolean =
        readBoolean(rpc("respond_friend_request", accessToken, profileId) { put("p_other_id", otherId); put("p_accept", accept) })

    suspend fun unblockFriend(accessToken: String, profileId: String, otherId: String): Boolean =
        readBoolean(rpc("unblock_friend", accessToken, profileId) { put("p_other_id", otherId) })

    suspend fun removeFriend(accessToken: String, profileId: String, otherId: String): Boolean =
        readBoolean(rpc("remove_friend", accessToken, profileId) { put("p_other_id", otherId) })

    suspend fun blockFriend(accessToken: String, profileId: String, otherId: String): Boolean =
        readBoolean(rpc("block_friend", accessToken, profileId) { put("p_other_id", otherId) })

    /** What a friend shares with the profile; null when the other is no friend or the call fails. */
    suspend fun fetchFriendLists(accessToken: String, profileId: String, otherId: String): RemoteFriendLists? =
        read(rpc("get_friend_lists", accessToken, profileId) { put("p_other_id", otherId) })

    suspend fun fetchProfileByCode(accessToken: String, profileId: String, code: String): RemoteFriendSearchResult? =
        read(rpc("get_profile_by_code", accessToken, profileId) { put("p_code", code) })

    /** The handle, friend code and share flags of the profile [profileId]; null when the call fails. */
    suspend fun getShareSettings(accessToken: String, profileId: String): RemoteShareSettings? {
        val response = tokenRefresher.withFreshToken(accessToken) { token ->
            SupabaseApi.client.get("${SupabaseApi.baseUrl}/rest/v1/profiles") {
                auth(token)
                parameter("select", "handle,friend_code,discoverable,share_favorites,share_watched,share_custom_lists")
                parameter("id", "eq.$profileId")
            }
        }
        return if (response.status.isSuccess()) response.body<List<RemoteShareSettings>>().firstOrNull() else null
    }

    suspend fun setHandle(accessToken: String, profileId: String, handle: String): Boolean =
        readBoolean(rpc("set_handle", accessToken, profileId) { put("p_handle", handle) })

    /** Sets what friends may find and see of the profile; a null flag stays as it is. Null when the call fails. */
    suspend fun setShareSettings(
        accessToken: String,
        profileId: String,
        discoverable: Boolean?,
        shareFavorites: Boolean?,
        shareWatched: Boolean?,
        shareCustomLists: Boolean?,
    ): Boolean? {
        val body = buildJsonObject {
            discoverable?.let { put("discoverable", it) }
            shareFavorites?.let { put("share_favorites", it) }
            shareWatched?.let { put("share_watched", it) }
            shareCustomLists?.let { put("share_custom_lists", it) }
        }
        return runCatching { ProfileRemoteSource.patchProfile(tokenRefresher, accessToken, "id", profileId, body) }.getOrNull()
    }

    /** The share-settings toggles in the order the screen hands them: favourites, watched, discoverable, custom lists. */
    suspend fun updateSettings(accessToken: String, profileId: String, first: Boolean?, second: Boolean?, third: Boolean?, fourth: Boolean?) =
        setShareSettings(accessToken, profileId, discoverable = third, shareFavorites = first, shareWatched = second, shareCustomLists = fourth)

    private suspend fun rpc(name: String, accessToken: String, profileId: String, args: JsonObjectBuilder.() -> Unit): HttpResponse =
        tokenRefresher.withFreshToken(accessToken) { token ->
            SupabaseApi.rpc(name, token, buildJsonObject { put("p_profile_id", profileId); args() })
        }

    private suspend fun readString(response: HttpResponse): String? =
        if (response.status.isSuccess()) json.decodeFromString<String?>(response.bodyAsText()) else null

    private suspend inline fun <reified T> read(response: HttpResponse): T? =
        if (response.status.isSuccess()) json.decodeFromString<T?>(response.bodyAsText()) else null

    private suspend fun readBoolean(response: HttpResponse): Boolean =
        response.status.isSuccess() && response.bodyAsText().trim() == "true"
}
