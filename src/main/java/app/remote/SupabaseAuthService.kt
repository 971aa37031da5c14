package app.remote

import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Supabase Auth (GoTrue) under /auth/v1. A refusal by the server (4xx) is a [TelemetryException]
 * carrying the server's message; any other failed answer is a [NetworkException], which callers
 * treat as transient.
 */
class SupabaseAuthService {
    private val authUrl get() = "${SupabaseApi.baseUrl}/auth/v1"

    suspend fun signUp(email: String, password: String): SupabaseSession =
        session(post("signup", null, null) { put("email", email); put("password", password) })

    suspend fun signInWithPassword(email: String, password: String): SupabaseSession =
        session(post("token", "password", null) { put("email", email); put("password", password) })

    suspend fun signInWithGoogle(provider: String, idToken: String, accessToken: String?): SupabaseSession =
        session(post("token", "id_token", null) {
            put("provider", provider)
            put("id_token", idToken)
            accessToken?.let { put("access_token", it) }
        })

    suspend fun refreshSession(refreshToken: String): SupabaseSession =
        session(post("token", "refresh_token", null) { put("refresh_token", refreshToken) })

    /** Ends this session (scope local) or every session of the user (global). */
    suspend fun signOut(accessToken: String, scope: String) {
        check(post("logout?scope=$scope", null, accessToken) {})
    }

    /** Ends every session of the user; true when the server took the token. */
    suspend fun signOutAllSessions(accessToken: String): Boolean =
        post("logout?scope=global", null, accessToken) {}.status.isSuccess()

    private suspend fun post(
        route: String,
        grantType: String?,
        accessToken: String?,
        body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit,
    ): HttpResponse = SupabaseApi.client.post("$authUrl/$route") {
        auth(accessToken)
        grantType?.let { parameter("grant_type", it) }
        contentType(ContentType.Application.Json)
        setBody(buildJsonObject(body).toString())
    }

    private suspend fun check(response: HttpResponse): HttpResponse {
        if (response.status.isSuccess()) return response
        val message = SupabaseApi.errorMessage(response)
        throw if (response.status.value in 400..499) TelemetryException(message) else NetworkException(message)
    }

    private suspend fun session(response: HttpResponse): SupabaseSession = check(response).body()
}
