/*
 * Wraps a ratings HTTP service behind three suspend calls: a title search, pro reviews by media
 * id, and an IMDb rating lookup. All three share one Ktor client, and the base URL is resolved on
 * each access. The search and pro-reviews calls share a 503 back-off window through
 * rateLimitStart: they check it before sending and set it when the service answers 503. The IMDb
 * lookup neither checks nor sets that window. Apart from the rate-limit exception and coroutine
 * cancellation, failures are logged and turned into empty or null results.
 */
package app.remote

import app.remote.dto.FilmaffinitySearchItemDto
import app.remote.dto.ImdbRatingDto
import app.remote.dto.ProReviewsDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

class FilmaffinityApi {
    private val ratingsBase get() = ServiceUrls.of("ratings", "https://ratings-api.example")


    /**
     * A 503 records this mark, and for the next 30 seconds every search and pro-reviews call
     * throws FilmaffinityException without a request; null means no 503 has been seen.
     */
    private var rateLimitStart: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * The mark is never cleared, only outlived: if the 503 arrived at t=0, this reads true at 29s
     * and false from 30s on.
     */
    val isRateLimited: Boolean
        get() {
            val start = rateLimitStart ?: return false
            return start.elapsedNow() < 30.seconds
        }

    /**
     * Both timeouts are 15 seconds, and up to 2 retries means one call can make as many as 3
     * requests.
     */
    val httpClient = HttpClient {
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 15_000
        }
        install(HttpRequestRetry) {
            maxRetries = 2
        }
        install(ContentNegotiation) {
            json()
        }
    }

    /**
     * A null or blank year sends only q; other failures, including body decoding, return an empty
     * list.
     */
    suspend fun searchFilmaffinity(query: String, year: String?): List<FilmaffinitySearchItemDto> {
        return try {
            if (isRateLimited)
                throw FilmaffinityException()

            val resp = httpClient.get("$ratingsBase/api/v1/search") {
                parameter("q", query)
                // The !! cannot fail, because isNullOrBlank already ruled out null here.
                if (!year.isNullOrBlank()) parameter("year", year!!)
            }
            println("FA HTTP status for '$query': ${resp.status}")

            // Only 503 is singled out; every other status goes on to decoding the body.
            when (resp.status) {
                HttpStatusCode.ServiceUnavailable -> {
                    rateLimitStart = TimeSource.Monotonic.markNow()
                    throw FilmaffinityException()
                }
            }

            resp.body()
        } catch (e: FilmaffinityException) {
            // This clause comes first so the rate-limit signal is rethrown instead of being
            // handled by the broad clause below.
            throw e
        } catch (e: Exception) {
            // CancellationException is an Exception, so without this check a cancelled coroutine
            // would quietly get an empty list.
            if (e is CancellationException) throw e
            println("FA exception for '$query': ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * Follows the same back-off and error pattern as the search, but any failure yields a default
     * ProReviewsDto.
     */
    suspend fun fetchProReviews(mediaId: String): ProReviewsDto {
        return try {
            if (isRateLimited)
                throw FilmaffinityException()

            val resp = httpClient.get("$ratingsBase/api/v1/content/$mediaId/pro-reviews")
            when (resp.status) {
                HttpStatusCode.ServiceUnavailable -> {
                    rateLimitStart = TimeSource.Monotonic.markNow()
                    throw FilmaffinityException()
                }
                else -> resp.body()
            }
        } catch (e: FilmaffinityException) {
            throw e
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("FA pro-reviews exception for '$mediaId': ${e::class.simpleName}: ${e.message}")
            ProReviewsDto()
        }
    }

    /**
     * Exactly one lookup key is sent, in priority order: imdbId, then mediaId, then title. For
     * example, a blank imdbId with mediaId "m1" sends only media_id.
     */
    suspend fun fetchImdbTitle(
        imdbTitle: String? = null,
        imdbYear: String? = null,
        imdbId: String? = null,
        mediaId: String? = null,
        originalTitle: String? = null,
        onNotFound: (() -> Unit)? = null
    ): ImdbRatingDto? {
        return try {
            // early exit if none is set:
            if (imdbId.isNullOrBlank()
                && mediaId.isNullOrBlank() &&
                imdbTitle.isNullOrBlank()) {
                // Returns null from inside the try with no request.
                return null
            }
            val resp = httpClient.get("$ratingsBase/api/v1/imdb") {
                when {
                    !imdbId.isNullOrBlank() -> parameter("imdb_id", imdbId)
                    !mediaId.isNullOrBlank() -> parameter("media_id", mediaId)
                    else -> {
                        parameter("title", imdbTitle)
                        if (!imdbYear.isNullOrBlank())
                            parameter("year", imdbYear)
                        // original_title is sent only when it adds something beyond the title.
                        if (!originalTitle.isNullOrBlank() &&
                            originalTitle != imdbTitle)
                            parameter("original_title", originalTitle)
                    }
                }
            }

            when (resp.status) {
                HttpStatusCode.NotFound -> {
                    // A 404 runs the optional callback, then yields null; other non-success
                    // statuses yield null silently.
                    onNotFound?.invoke()
                    null
                }
                else -> {
                    if (resp.status.isSuccess()) resp.body<ImdbRatingDto?>() else null
                }
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The log key is the first non-null of the three identifiers.
            val key = imdbId ?: mediaId ?: imdbTitle
            println(
                "IMDb exception for '$key': ${e::class.simpleName}: ${e.message}"
            )
            null
        }
    }
}
