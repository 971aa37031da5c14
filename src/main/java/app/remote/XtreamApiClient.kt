/*
 * Fetches live categories, live streams and short programme listings from a server's
 * player_api.php endpoint by HTTP GET, decoding the JSON replies into DTOs. All three methods
 * share one lazily built Ktor client. Each sends the same user agent, Accept header, username and
 * password query parameters, and differs only in its action value and extra parameters.
 */
package app.remote

import app.remote.dto.XtreamLiveCategoryDto
import app.remote.dto.XtreamLiveStreamDto
import app.remote.dto.XtreamShortEpgResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders

class XtreamApiClient {
    /**
     * Built on first use and reused by every request. Unknown JSON keys are ignored, so extra
     * server fields do not break decoding. The request timeout caps the whole call at 20 s, the
     * connect timeout caps connecting at 10 s, and the socket timeout caps the gap between data
     * packets at 20 s.
     */
    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout) {
                requestTimeoutMillis = 20_000
                connectTimeoutMillis = 10_000
                socketTimeoutMillis = 20_000
            }
        }
    }

    suspend fun getLiveCategories(
        baseUrl: String,
        username: String,
        password: String,
    ): List<XtreamLiveCategoryDto> {
        val response =
            httpClient.get {
                // baseUrl is joined to the path exactly as given, with no slash trimming. The
                // credentials travel as query parameters in the URL.
                url("$baseUrl/player_api.php")
                header(HttpHeaders.UserAgent, "IPTVSmartersPro")
                header(HttpHeaders.Accept, "application/json,text/plain,*/*")
                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_live_categories")
            }
        // The status is not checked before decoding, because Ktor does not fail on non-2xx replies
        // by default. A body that is not a JSON array of categories makes body() throw.
        return response.body<List<XtreamLiveCategoryDto>>()
    }

    suspend fun getLiveStreams(
        baseUrl: String,
        username: String,
        password: String,
        categoryId: String?,
    ): List<XtreamLiveStreamDto> {
        val response =
            httpClient.get {
                url("$baseUrl/player_api.php")
                header(HttpHeaders.UserAgent, "IPTVSmartersPro")
                header(HttpHeaders.Accept, "application/json,text/plain,*/*")
                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_live_streams")
                // category_id is added only when categoryId is non-null; otherwise the request
                // carries no category parameter.
                if (categoryId != null) {
                    parameter("category_id", categoryId)
                }
            }
        return response.body<List<XtreamLiveStreamDto>>()
    }

    suspend fun getShortEpg(
        baseUrl: String,
        username: String,
        password: String,
        streamId: String,
        limit: Int,
    ) = httpClient
        .get {
            url("$baseUrl/player_api.php")
            header(HttpHeaders.UserAgent, "IPTVSmartersPro")
            header(HttpHeaders.Accept, "application/json,text/plain,*/*")
            parameter("username", username)
            parameter("password", password)
            parameter("action", "get_short_epg")
            parameter("stream_id", streamId)
            // limit is sent as its decimal text, so 4 becomes limit=4. The method returns only the
            // epgListings of the decoded response, not the whole response object.
            parameter("limit", limit)
        }.body<XtreamShortEpgResponseDto>()
        .epgListings
}
