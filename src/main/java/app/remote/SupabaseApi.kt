package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The Supabase project the app's clients talk to: its URL (the "supabase" service of [ServiceUrls]),
 * its publishable key, and one HTTP client. Rows and RPC results use snake_case keys.
 */
internal object SupabaseApi {
    val baseUrl: String get() = ServiceUrls.of("supabase", "https://project.backend.example")
    const val KEY = "YOUR_SUPABASE_PUBLISHABLE_KEY"

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json { ignoreUnknownKeys = true; namingStrategy = JsonNamingStrategy.SnakeCase }

    val client by lazy { HttpClient { install(ContentNegotiation) { json(json) } } }

    /** The key on every call; the user's access token when there is one, else the key again. */
    fun HttpRequestBuilder.auth(accessToken: String?) {
        header("apikey", KEY)
        header(HttpHeaders.Authorization, "Bearer ${accessToken ?: KEY}")
    }

    suspend fun rpc(name: String, accessToken: String, args: JsonObject): HttpResponse =
        client.post("$baseUrl/rest/v1/rpc/$name") {
            auth(accessToken)
            contentType(ContentType.Application.Json)
            setBody(args.toString())
        }

    /** The message of an error body: GoTrue's msg or error_description, PostgREST's message. */
    suspend fun errorMessage(response: HttpResponse): String {
        val body = runCatching { Json.parseToJsonElement(response.bodyAsText()).jsonObject }.getOrNull()
        return listOf("msg", "error_description", "message").firstNotNullOfOrNull { body?.get(it)?.jsonPrimitive?.content }
            ?: "HTTP ${response.status.value}"
    }
}
