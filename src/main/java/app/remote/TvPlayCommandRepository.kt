/*
 * Builds a JSON row from the stored session and the channel, then posts it to tv_play_commands
 * through withFreshToken, so a 401 leads to one retry with a refreshed token. The stored row is
 * decoded from the answer. Without a session nothing is sent. Any failure other than cancellation
 * gives null.
 */
package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Commands for the user's TV app to play a channel: rows of the Supabase table tv_play_commands. */
class TvPlayCommandRepository(
    private val sessionStore: SessionStore,
    private val tokenRefresher: TokenRefresher?,
) {
    val json: Json = SupabaseApi.json

    /** Queues a command to play the channel; the stored row, or null without a session or when the call fails. */
    suspend fun sendPlayCommand(channelId: String, channelName: String, channelLogo: String?): RemoteTvPlayCommand? {
        val session = sessionStore.getSession() ?: return null
        // The body is built once, before the call, so a retry after a 401 sends the same row with
        // the same created_at_ms.
        val body = buildJsonObject {
            put("user_id", session.userId)
            put("channel_id", channelId)
            put("channel_name", channelName)
            // A null logo leaves the key out instead of sending JSON null.
            channelLogo?.let { put("channel_logo", it) }
            put("created_at_ms", System.currentTimeMillis())
        }.toString()
        return try {
            val response = tokenRefresher.withFreshToken(session.accessToken) { token ->
                SupabaseApi.client.post("${SupabaseApi.baseUrl}/rest/v1/tv_play_commands") {
                    auth(token)
                    // With return=representation, PostgREST answers with the inserted rows as a
                    // JSON array, so the body is decoded as a list.
                    header("Prefer", "return=representation")
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
            }
            // An empty array gives null, the same as a failed status.
            if (response.status.isSuccess()) response.body<List<RemoteTvPlayCommand>>().firstOrNull() else null
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops.
            if (e is CancellationException) throw e
            null
        }
    }
}
