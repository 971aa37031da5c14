/*
 * Sends one GET with the credentials as query parameters and decodes the JSON answer. The client
 * is built on first use and reused for every later login.
 */
package app.remote

import app.remote.dto.XtreamAuthDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Logs in to an Xtream server: player_api.php with the credentials and no action answers with the
 * account's user_info (auth 0 when the server refuses them).
 */
class XtreamAuthService {
    private val httpClient by lazy {
        HttpClient {
            // Unknown keys are ignored, so extra fields in user_info don't fail decoding.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout) {
                // The whole request may take 20 s and connecting 10 s. Nothing here catches the
                // timeout or a decoding error, so both reach the caller.
                requestTimeoutMillis = 20_000
                connectTimeoutMillis = 10_000
            }
        }
    }

    suspend fun authenticate(baseUrl: String, username: String, password: String): XtreamAuthDto =
        httpClient.get {
            // baseUrl is joined as given, so it must carry no trailing slash.
            url("$baseUrl/player_api.php")
            header(HttpHeaders.UserAgent, "IPTVSmartersPro")
            header(HttpHeaders.Accept, "application/json,text/plain,*/*")
            parameter("username", username)
            parameter("password", password)
        }.body()
}
