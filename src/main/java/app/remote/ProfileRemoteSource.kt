/*
 * Reads and writes the user's rows in the Supabase profiles table through PostgREST requests. Each
 * request runs inside withFreshToken with the caller's access token, passes the token to auth, and
 * filters with query parameters of the form column=eq.value. Lookups of the default profile add
 * is_default=eq.true and limit 1, then take the first row. Failures come back in different shapes:
 * getSharedProfiles wraps them in a Result, getOrCreateDefaultProfile returns null, and the writes
 * return the status as a Boolean. patchProfile sits in the companion so FriendsRemote can patch a
 * profile without an instance.
 */
package app.remote

import app.auth2.StoredSession
import app.auth2.TokenRefresher
import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The profiles listed to choose from after sign-in. */
typealias SharedProfile = RemoteProfile

/** The user's profiles: rows of the Supabase table profiles, one of them the default. */
class ProfileRemoteSource(private val tokenRefresher: TokenRefresher?) {
    private val tableUrl get() = "${SupabaseApi.baseUrl}/rest/v1/profiles"

    suspend fun getSharedProfiles(session: StoredSession): Result<List<SharedProfile>> = runCatching {
        val response = tokenRefresher.withFreshToken(session.accessToken) { token ->
            SupabaseApi.client.get(tableUrl) {
                auth(token)
                parameter("select", "*")
                // Only this user's rows: PostgREST reads user_id=eq.<id> as an equality filter.
                parameter("user_id", "eq.${session.userId}")
            }
        }
        // A non-2xx status throws IllegalStateException carrying the server's error message, which
        // runCatching turns into a failed Result.
        check(response.status.isSuccess()) { SupabaseApi.errorMessage(response) }
        response.body<List<RemoteProfile>>()
    }

    /** The id of the user's default profile, made first when there is none; null when the calls fail. */
    suspend fun getOrCreateDefaultProfile(accessToken: String, userId: String): String? = try {
        val existing = tokenRefresher.withFreshToken(accessToken) { token ->
            SupabaseApi.client.get(tableUrl) {
                auth(token)
                parameter("select", "*")
                parameter("user_id", "eq.$userId")
                parameter("is_default", "eq.true")
                parameter("limit", 1)
            }
        }
        // A failed read throws here, so it reaches the catch and returns null instead of being
        // taken as "no default" and leading to an insert.
        check(existing.status.isSuccess()) { SupabaseApi.errorMessage(existing) }
        // For example, an existing default with id p1 returns p1 at once, while an empty list
        // falls into run, which creates the row.
        existing.body<List<RemoteProfile>>().firstOrNull()?.id ?: run {
            val response = tokenRefresher.withFreshToken(accessToken) { token ->
                SupabaseApi.client.post(tableUrl) {
                    auth(token)
                    // return=representation makes the insert answer with the new row as a
                    // one-element array, and its id is returned.
                    header("Prefer", "return=representation")
                    contentType(ContentType.Application.Json)
                    setBody(buildJsonObject { put("user_id", userId); put("is_default", true) }.toString())
                }
            }
            if (response.status.isSuccess()) response.body<List<RemoteProfile>>().firstOrNull()?.id else null
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine still stops; every other failure
        // becomes null.
        if (e is CancellationException) throw e
        null
    }

    /** The share settings of the user's default profile, or null. */
    suspend fun loadProfileForm(session: StoredSession, userId: String): RemoteShareSettings? =
        defaultProfile(session.accessToken, userId, "handle,friend_code,discoverable,share_favorites,share_watched,share_custom_lists")

    /**
     * Matches on user_id together with is_default, so only the default profile's flags change. All
     * four flags are sent, unlike FriendsRemote.setShareSettings, which leaves out the null ones.
     */
    suspend fun updateShareSettings(session: StoredSession, settings: RemoteShareSettings): Boolean =
        patchProfile(tokenRefresher, session.accessToken, "user_id", session.userId, buildJsonObject {
            put("discoverable", settings.discoverable)
            put("share_favorites", settings.shareFavorites)
            put("share_watched", settings.shareWatched)
            put("share_custom_lists", settings.shareCustomLists)
        }, default = true)

    /** Adds a profile named [name] to the user's profiles; true on success. */
    suspend fun createProfile(session: StoredSession, name: String): Boolean =
        tokenRefresher.withFreshToken(session.accessToken) { token ->
            SupabaseApi.client.post(tableUrl) {
                auth(token)
                // return=minimal asks for no body, so only the status decides the result.
                header("Prefer", "return=minimal")
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("user_id", session.userId); put("name", name) }.toString())
            }
        }.status.isSuccess()

    /** Renames the profile [id]; true on success. */
    suspend fun renameProfile(session: StoredSession, id: String, name: String): Boolean =
        patchProfile(tokenRefresher, session.accessToken, "id", id, buildJsonObject { put("name", name) })

    /** Deletes the profile [id]; true on success. */
    suspend fun deleteProfile(session: StoredSession, id: String): Boolean =
        tokenRefresher.withFreshToken(session.accessToken) { token ->
            SupabaseApi.client.delete(tableUrl) {
                auth(token)
                parameter("id", "eq.$id")
            }
        }.status.isSuccess()

    /**
     * Shared lookup of the default profile: the caller's T decides how the chosen columns decode,
     * for example RemoteShareSettings for loadProfileForm. A failed status or a missing default
     * row gives null.
     */
    private suspend inline fun <reified T> defaultProfile(accessToken: String, userId: String, columns: String): T? {
        val response = tokenRefresher.withFreshToken(accessToken) { token ->
            SupabaseApi.client.get(tableUrl) {
                auth(token)
                parameter("select", columns)
                parameter("user_id", "eq.$userId")
                parameter("is_default", "eq.true")
                parameter("limit", 1)
            }
        }
        return if (response.status.isSuccess()) response.body<List<T>>().firstOrNull() else null
    }

    companion object {
        /** Changes the columns of [body] in the profile rows whose [column] equals [value]; true on success. */
        internal suspend fun patchProfile(
            refresher: TokenRefresher?,
            accessToken: String,
            column: String,
            value: String,
            body: JsonObject,
            default: Boolean = false,
        ): Boolean = refresher.withFreshToken(accessToken) { token ->
            SupabaseApi.client.patch("${SupabaseApi.baseUrl}/rest/v1/profiles") {
                auth(token)
                parameter(column, "eq.$value")
                // With default set, the filter also needs is_default=eq.true, so a patch keyed on
                // user_id touches only the default profile.
                if (default) parameter("is_default", "eq.true")
                header("Prefer", "return=minimal")
                contentType(ContentType.Application.Json)
                setBody(body.toString())
            }
        }.status.isSuccess()
    }
}
