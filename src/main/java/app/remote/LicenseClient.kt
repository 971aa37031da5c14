/*
 * Talks to the licence service over its own Ktor client. Every call goes through requestWithRetry,
 * which POSTs a JSON body to a route under the service base URL with the session's token, supplied
 * by withFreshToken. The entitlement and redeem calls turn the response into result types, while
 * device removal and account deletion reduce it to a success flag. A null from requestWithRetry
 * becomes Failure, AccessDenied or false.
 */
package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The licence backend: the signed-in user's entitlement for this device, code redemption, linked
 * devices and account deletion. Calls carry the user's access token; a 401 refreshes it once.
 */
class LicenseClient(
    private val sessionStore: SessionStore,
    private val tokenRefresher: TokenRefresher?,
) {
    private val baseUrl get() = ServiceUrls.of("license", "https://license.example")

    /**
     * Built on first use and then reused; it decodes bodies with SupabaseApi's Json settings.
     */
    private val httpClient by lazy { HttpClient { install(ContentNegotiation) { json(SupabaseApi.json) } } }

    suspend fun fetchEntitlement(deviceId: String, deviceName: String, platform: String): EntitlementResult {
        val response = requestWithRetry("entitlement", buildJsonObject {
            put("device_id", deviceId)
            put("device_name", deviceName)
            put("platform", platform)
        }) ?: return Failure(null)
        return when {
            // A 304 means the cached entitlement still holds. It is checked before isSuccess,
            // which covers only 2xx.
            response.status == HttpStatusCode.NotModified -> Unchanged
            // A 2xx whose body doesn't parse as EntitlementResponse becomes Failure with the parse
            // error's message instead of throwing.
            response.status.isSuccess() -> runCatching { Success(response.body<EntitlementResponse>()) }.getOrElse { Failure(it.message) }
            else -> Failure(SupabaseApi.errorMessage(response))
        }
    }

    suspend fun redeemCode(code: String): AccessResult {
        val response = requestWithRetry("redeem", buildJsonObject { put("code", code.trim()) })
            ?: return AccessDenied(null)
        if (!response.status.isSuccess()) return AccessDenied(SupabaseApi.errorMessage(response))
        // Here a body that fails to parse counts as a refusal, not as a success.
        val entitlement = runCatching { response.body<EntitlementResponse>() }.getOrElse { return AccessDenied(it.message) }
        return Success2(entitlement.tier, entitlement.expiresAt)
    }

    suspend fun removeDevice(deviceId: String): Boolean =
        requestWithRetry("devices/remove", buildJsonObject { put("device_id", deviceId) })?.status?.isSuccess() == true

    suspend fun deleteAccount(): Boolean =
        requestWithRetry("account/delete", JsonObject(emptyMap()))?.status?.isSuccess() == true

    /** POSTs [body] to [route] with the session's token; null without a session or when the server can't be reached. */
    suspend fun requestWithRetry(route: String, body: JsonObject): HttpResponse? {
        val session = sessionStore.getSession() ?: return null
        return try {
            tokenRefresher.withFreshToken(session.accessToken) { token ->
                httpClient.post("$baseUrl/$route") {
                    bearerAuth(token)
                    contentType(ContentType.Application.Json)
                    setBody(body.toString())
                }
            }
        } catch (e: Exception) {
            // Any exception from the request ends as null, the same answer as having no session.
            null
        }
    }
}
