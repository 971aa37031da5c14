/*
 * Fetches VOD category and stream lists from a player_api.php endpoint over one Ktor client that
 * decodes JSON. Both calls send the credentials and an action as query parameters. Either a
 * non-2xx status or a failure other than cancellation becomes an empty list.
 */
package app.remote

import app.remote.dto.XtreamVodCategoryDto
import app.remote.dto.XtreamVodStreamDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

class XtreamVodClient {

    /**
     * ignoreUnknownKeys lets responses carry fields the DTOs do not declare without failing
     * decoding.
     */
    private val httpClient: HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
    }

    suspend fun fetchVodCategories(
        serverUrl: String,
        username: String,
        password: String
    ): List<XtreamVodCategoryDto> {
        return try {
            val httpResponse = httpClient.get("$serverUrl/player_api.php") {
                header("User-Agent", "IPTVSmartersPro")
                header("Accept", "application/json,text/plain,*/*")
                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_vod_categories")
            }

            // A non-2xx status returns an empty list, the same result as a server with no
            // categories.
            if (httpResponse.status.value !in 200..299) emptyList()
            else httpResponse.body<List<XtreamVodCategoryDto>>()
        } catch (e: Exception) {
            // Rethrow cancellation so it propagates instead of being reported as an empty result.
            if (e is CancellationException) throw e
            println("Xtream VOD error: ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * A null categoryId leaves category_id out of the request. onRetry, if given, runs on a
     * non-2xx status or a caught failure, before the empty list is returned.
     */
    suspend fun fetchVodStreams(
        serverUrl: String, username: String,
        password: String, categoryId: String?, onRetry: (() -> Unit)? = null
    ): List<XtreamVodStreamDto> {
        return try {
            val httpResponse = httpClient.get("$serverUrl/player_api.php") {
                header("User-Agent", "IPTVSmartersPro")
                header("Accept", "application/json,text/plain,*/*")
                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_vod_streams")
                if (categoryId != null) parameter("category_id", categoryId)
            }

            if (httpResponse.status.value !in 200..299) {
                onRetry?.invoke()
                emptyList()
            } else httpResponse.body<List<XtreamVodStreamDto>>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            onRetry?.invoke()
            println("Xtream VOD error: ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }
}
