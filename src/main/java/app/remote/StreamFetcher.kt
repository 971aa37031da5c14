/*
 * Downloads a stream list as JSON through a lazily created HTTP client and keeps only the entries
 * that have a usable url.
 */
package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class StreamFetcher {
    /**
     * Tolerant parsing: unknown keys are skipped, unquoted values are accepted, and bad values for
     * defaulted fields fall back to their defaults.
     */
    internal val lazyJson = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
    /**
     * Built on the first fetch, so constructing a StreamFetcher creates no client.
     */
    private val client by lazy {
        HttpClient {
            install(ContentNegotiation) { json(lazyJson) }
        }
    }

    /** Fetches the streams for [type]/[id]; any failure yields an empty list. */
    suspend fun fetchStreams(baseUrl: String, type: String, id: String): List<TorrentioStream> = try {
        // Trailing slashes are trimmed, so base "a/" with type "movie" and id "x" gives
        // "a/stream/movie/x.json".
        val url = "${baseUrl.trimEnd('/')}/stream/$type/$id.json"
        val response = client.get(url)
        val body = response.body<TorrentioStreamResponse>()
        body.streams.filter { !it.url.isNullOrBlank() }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        emptyList()
    }
}
