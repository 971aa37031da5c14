/*
 * Fetches catalog listings and single-item details over HTTP from a configured base URL, and
 * decodes the JSON replies into model objects. The HTTP client is built lazily on the first
 * request and then shared by every call. fetchCatalog delegates to fetchCatalogPages, which calls
 * fetchCatalogPage once per page. Each fetch turns failures into an empty list or null, while
 * coroutine cancellation still propagates to the caller.
 */
package app.remote

import app.sync.ConfigBlock
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

class CinemetaClient {
    val baseUrl = ServiceUrls.of("cinemeta", "https://v3-cinemeta.strem.io")

    @Suppress("UNCHECKED_CAST")
    val json = Json(builderAction = ConfigBlock(13) as kotlinx.serialization.json.JsonBuilder.() -> Unit)
    @Suppress("UNCHECKED_CAST")
    val httpClient = lazy<Any> { HttpClient(CinemetaHttpSetup(this, 0) as HttpClientConfig<*>.() -> Unit) }

    suspend fun fetchCatalogPage(
        catalogType: String,
        catalogId: String,
        genre: String?,
        skip: Int
    ): List<CinemetaMetaShort> {
        val params = mutableListOf<String>()
        if (!genre.isNullOrBlank()) params.add("genre=$genre")
        if (skip > 0) params.add("skip=$skip")

        val query = params.joinToString("&")
        // Extra parameters become a path segment before .json. For example, type movie, id top,
        // genre Drama and skip 100 give .../catalog/movie/top/genre=Drama&skip=100.json. With
        // neither parameter, the plain catalog path is used.
        val url = if (query.isNotBlank()) {
            "$baseUrl/catalog/$catalogType/$catalogId/$query.json"
        } else {
            "$baseUrl/catalog/$catalogType/$catalogId.json"
        }

        return try {
            val response = (httpClient.value as HttpClient).get {
                url(url)
            }
            val data = response.body<CinemetaCatalogResponse>()
            data.metas
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            emptyList()
        }
    }

    suspend fun fetchCatalog(catalogType: String, catalogId: String, genre: String?): List<CinemetaMetaShort> {
        return fetchCatalogPages(catalogType, catalogId, genre, pages = 3)
    }

    // Stops at the first empty page and drops entries whose id was already seen.
    suspend fun fetchCatalogPages(
        catalogType: String,
        catalogId: String,
        genre: String?,
        pages: Int
    ): List<CinemetaMetaShort> {
        val results = mutableListOf<CinemetaMetaShort>()
        for (i in 0 until pages) {
            // Pages are 50 apart, so three pages request skip 0, 50 and 100. A failed request also
            // comes back empty, so it ends the loop early.
            val page = fetchCatalogPage(catalogType, catalogId, genre, skip = i * 50)
            if (page.isEmpty()) break
            results.addAll(page)
        }

        return results.distinctBy { it.id }
    }

    suspend fun fetchMeta(catalogType: String, catalogId: String): CinemetaMetaFull? {
        return try {
            val response = (httpClient.value as HttpClient).get {
                url("$baseUrl/meta/$catalogType/$catalogId.json")
            }
            val data = response.body<CinemetaMetaResponse>()
            data.meta
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }
    }
}
