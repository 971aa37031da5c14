/*
 * Reads, inserts and updates rows of the Supabase scheduled_recordings table over plain Ktor HTTP,
 * and listens for changes to that table through the Supabase realtime client. Each data operation
 * takes the access token from the session store and sends one request. On a 401 it asks the
 * optional token refresher for a new token and repeats the request once. Errors other than
 * cancellation become empty lists, null or false instead of exceptions. All REST calls share one
 * Ktor client, while subscribe builds its own Supabase client on each call and closes it on exit.
 */
package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ScheduledRecordingRepository(
    private val sessionStore: SessionStore,
    private val tokenRefresher: TokenRefresher?
) {
    /**
     * Unknown keys are ignored so that extra columns returned by select=* do not stop decoding
     * into RemoteScheduledRecording.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient: HttpClient = HttpClient {
        // The same Json instance backs content negotiation, so every body<...>() call decodes with
        // the lenient settings.
        install(ContentNegotiation) { json(json) }
    }

    /**
     * Gives an empty list when there is no session or token. A first 401 gives null, which starts
     * a refresh and a second request. A second 401 becomes an empty list through orEmpty().
     */
    suspend fun fetchRecordings(userId: String): List<RemoteScheduledRecording> {
        val session = sessionStore.getSession() ?: return emptyList()
        val accessToken = session.accessToken ?: return emptyList()
        val first = requestRecordings(accessToken, userId)
        if (first != null) {
            return first
        }

        // The refresher receives the token that was rejected. With no refresher, or a null result
        // from it, the method gives up with an empty list.
        val refreshed = tokenRefresher?.refreshSession(accessToken) ?: return emptyList()
        return requestRecordings(refreshed, userId).orEmpty()
    }

    // Returns null when the token was rejected (401), so the caller can refresh and retry.
    suspend fun requestRecordings(accessToken: String, userId: String): List<RemoteScheduledRecording>? {
        // Only a 401 produces null. Other non-2xx statuses and thrown errors give an empty list,
        // so fetchRecordings retries after a 401 and nothing else.
        return try {
            val response = httpClient.get("${SupabaseApi.baseUrl}/rest/v1/scheduled_recordings") {
                headers {
                    append("apikey", "YOUR_SUPABASE_PUBLISHABLE_KEY")
                    append("Authorization", "Bearer $accessToken")
                }

                parameter("select", "*")
                // These are PostgREST query filters: eq.<userId> keeps only that user's rows, and
                // select=* asks for every column.
                parameter("user_id", "eq.$userId")
            }
            if (response.status.value == 401) {
                null
            } else if (response.status.value !in 200..299) {
                emptyList()
            } else {
                response.body<List<RemoteScheduledRecording>>()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            emptyList()
        }
    }

    suspend fun scheduleRecording(
        userId: String,
        channelId: String,
        channelName: String,
        channelLogo: String?,
        programTitle: String,
        startAtMs: Long,
        stopAtMs: Long
    ): RemoteScheduledRecording? {
        val session = sessionStore.getSession() ?: return null
        val accessToken = session.accessToken ?: return null
        val body = buildJsonObject {
            put("user_id", userId)
            put("channel_id", channelId)
            put("channel_name", channelName)
            // When the logo is null, the channel_logo key is left out of the JSON rather than sent
            // as null.
            channelLogo?.let { put("channel_logo", it) }
            put("program_title", programTitle)
            put("start_at_ms", startAtMs)
            put("stop_at_ms", stopAtMs)
        }.toString()
        Timestamps.initStartTime()

        // There is one retry at most. If the refresh yields no token, the original 401 response
        // reaches the status check and the method returns null.
        return try {
            var response = insertRecording(accessToken, body)
            if (response.status.value == 401) {
                val newToken = tokenRefresher?.refreshSession(accessToken)
                if (newToken != null) {
                    response = insertRecording(newToken, body)
                }
            }

            if (response.status.value !in 200..299) {
                null
            } else {
                // The insert asks for return=representation, so the reply is a JSON array of the
                // created rows. An empty array gives null.
                response.body<List<RemoteScheduledRecording>>().firstOrNull()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Writes the given string into the status column of the row with this id. Only a 2xx response
     * counts as success, and the response body is never read.
     */
    suspend fun cancelRecording(id: String, status: String): Boolean {
        val session = sessionStore.getSession() ?: return false
        val accessToken = session.accessToken ?: return false
        val body = JsonObject(
            mapOf("status" to JsonPrimitive(status))
        ).toString()
        Timestamps.initStartTime()

        return try {
            var response = updateRecording(accessToken, id, body)
            if (response.status.value == 401) {
                val newToken = tokenRefresher?.refreshSession(accessToken)
                if (newToken != null) {
                    response = updateRecording(newToken, id, body)
                }
            }
            response.status.value in 200..299
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * coroutineScope waits for the launched collector, so this call stays suspended for as long as
     * collection runs. Cancelling the caller's coroutine ends it and triggers the close in
     * finally.
     */
    suspend fun subscribe(userId: String, onChange: suspend () -> Unit) {
        val session = sessionStore.getSession() ?: return
        val client = createSupabaseClient(SupabaseApi.baseUrl, "YOUR_SUPABASE_PUBLISHABLE_KEY") {
            // The lambda reads the store each time a token is needed, and falls back to the token
            // captured at the start if the session has since disappeared.
            accessToken = { sessionStore.getSession()?.accessToken ?: session.accessToken }
            install(Realtime)
        }
        try {
            val channelId = "scheduled_recordings_$userId"
            val channel = client.realtime.channel(channelId)
            // Because PostgresAction is the base type, inserts, updates and deletes for this user
            // all reach onChange. onChange receives no payload, only the signal that something
            // changed.
            val changes = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
                table = "scheduled_recordings"
                filter("user_id", FilterOperator.EQ, userId)
            }
            coroutineScope {
                launch { changes.collect { onChange() } }
                channel.subscribe()
            }
        } finally {
            // The realtime client must be released even when the collecting coroutine is cancelled.
            withContext(NonCancellable) { client.close() }
        }
    }

    /**
     * The raw response is returned so that callers can check for a 401 and retry with a refreshed
     * token.
     */
    suspend fun insertRecording(
        accessToken: String,
        body: String
    ): HttpResponse {
        return httpClient.post("${SupabaseApi.baseUrl}/rest/v1/scheduled_recordings") {
            headers {
                append("apikey", "YOUR_SUPABASE_PUBLISHABLE_KEY")
                append("Authorization", "Bearer $accessToken")
                append("Prefer", "return=representation")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }

    /**
     * PATCH goes to the table path with an id=eq.<id> filter, so only the matching row is changed.
     * return=minimal means no row data comes back.
     */
    suspend fun updateRecording(
        accessToken: String,
        id: String,
        body: String
    ): HttpResponse {
        return httpClient.patch("${SupabaseApi.baseUrl}/rest/v1/scheduled_recordings") {
            headers {
                append("apikey", "YOUR_SUPABASE_PUBLISHABLE_KEY")
                append("Authorization", "Bearer $accessToken")
                append("Prefer", "return=minimal")
            }
            parameter("id", "eq.$id")
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}
