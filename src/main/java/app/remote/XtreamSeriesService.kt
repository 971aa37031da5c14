/*
 * Queries an Xtream server's player_api.php endpoint for series lists, series categories and the
 * details of one series. Each query is a GET to the same URL, told apart by the action query
 * parameter, and the credentials travel as query parameters. All three methods share the
 * instance's single HttpClient. The two list methods turn non-2xx statuses and any exception into
 * an empty list, and fetchSeries also calls its optional callback on those paths. fetchSeriesInfo
 * catches nothing and lets failures reach the caller.
 */
package app.remote

import app.remote.dto.XtreamSeriesCategoryDto
import app.remote.dto.XtreamSeriesDto
import app.remote.dto.XtreamSeriesInfoResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

/**
 * Cliente remoto de series Xtream.
 * Usa la API nativa de Xtream (player_api.php), NO M3U.
 */
class XtreamSeriesService {
    /**
     * A client is created with each service instance; the 8000 ms limit covers the whole request,
     * and unknown JSON keys are skipped instead of failing decoding.
     */
    val client = HttpClient {
        install(HttpTimeout) { requestTimeoutMillis = 8000 }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    }

    /**
     * Obtiene la lista de series de la cuenta Xtream.
     * @param categoryId null = todas las series
     */
    suspend fun fetchSeries(
        baseUrl: String,
        username: String,
        password: String,
        categoryId: String? = null,
        useFallback: ProgressCallback? = null
    ): List<XtreamSeriesDto> {
        // Both early exits return an empty list, so a caller cannot tell "no series" from a
        // failure unless it passes the callback.
        return try {
            val response = client.get("$baseUrl/player_api.php") {
                header("User-Agent", "IPTVSmartersPro")
                header("Accept", "application/json,text/plain,*/*")

                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_series")

                // When categoryId is null the parameter is omitted entirely, requesting every
                // series.
                if (categoryId != null) {
                    parameter("category_id", categoryId)
                }
            }

            if (response.status.value !in 200..299) {
                useFallback?.invoke()
                return emptyList()
            }

            // If the body is not a JSON array of series objects, decoding throws and the catch
            // below returns an empty list.
            val body = response.body<List<XtreamSeriesDto>>()
            body

        } catch (e: Exception) {
            // ensureActive rethrows if the coroutine was cancelled, so cancellation propagates
            // instead of becoming an empty result.
            currentCoroutineContext().ensureActive()
            useFallback?.invoke()
            val msg = "Xtream series error: ${e::class.simpleName}: ${e.message}"
            println(msg)
            emptyList()
        }
    }

    /**
     * Obtiene las categorías de series.
     */
    suspend fun fetchCategories(
        baseUrl: String,
        username: String,
        password: String
    ): List<XtreamSeriesCategoryDto> {
        return try {
            val response = client.get("$baseUrl/player_api.php") {
                header("User-Agent", "IPTVSmartersPro")
                header("Accept", "application/json,text/plain,*/*")

                parameter("username", username)
                parameter("password", password)
                parameter("action", "get_series_categories")
            }

            // Unlike fetchSeries, this method takes no callback, so a failure is reported only
            // through the printed message or the empty result.
            if (response.status.value !in 200..299) return emptyList()
            response.body<List<XtreamSeriesCategoryDto>>()

        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            val msg = "Xtream series error: ${e::class.simpleName}: ${e.message}"
            println(msg)
            emptyList()
        }
    }

    /**
     * Obtiene la información completa de una serie.
     * Usa action=get_series_info&series_id=ID.
     */
    suspend fun fetchSeriesInfo(
        baseUrl: String,
        username: String,
        password: String,
        seriesId: String
    ): XtreamSeriesInfoResponseDto {
        val response = client.get("$baseUrl/player_api.php") {
            header("User-Agent", "IPTVSmartersPro")
            header("Accept", "application/json,text/plain,*/*")

            parameter("username", username)
            parameter("password", password)
            parameter("action", "get_series_info")
            parameter("series_id", seriesId)
        }

        // There is no status check or try here, so the body of any response is decoded, and
        // decoding or network errors propagate to the caller.
        return response.body<XtreamSeriesInfoResponseDto>()
    }
}
