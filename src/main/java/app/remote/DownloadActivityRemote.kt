package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The download activity of the user's devices: the Supabase table download_activity. */
class DownloadActivityRemote(
    val sessionStore: SessionStore,
    private val tokenRefresher: TokenRefresher?,
) {
    val json: Json = SupabaseApi.json

    private val tableUrl get() = "${SupabaseApi.baseUrl}/rest/v1/download_activity"

    /** Stores this device's count of active downloads (one row per user and device); false without a session or on failure. */
    suspend fun reportActivity(userId: String, deviceId: String, deviceName: String, platform: String, activeCount: Int): Boolean {
        val session = sessionStore.getSession() ?: return false
        val body = buildJsonObject {
            put("user_id", userId)
            put("device_id", deviceId)
            put("device_name", deviceName)
            put("platform", platform)
            put("active_count", activeCount)
        }.toString()
        return tokenRefresher.withFreshToken(session.accessToken) { token ->
            SupabaseApi.client.post(tableUrl) {
                auth(token)
                parameter("on_conflict", "user_id,device_id")
                header("Prefer", "resolution=merge-duplicates,return=minimal")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.status.isSuccess()
    }

    /** The rows of every device of the user; empty without a session or when the call fails. */
    suspend fun fetchActivity(userId: String): List<RemoteDownloadActivity> {
        val session = sessionStore.getSession() ?: return emptyList()
        val response = tokenRefresher.withFreshToken(session.accessToken) { token ->
            SupabaseApi.client.get(tableUrl) {
                auth(token)
                parameter("user_id", "eq.$userId")
            }
        }
        return if (response.status.isSuccess()) response.body() else emptyList()
    }
}
