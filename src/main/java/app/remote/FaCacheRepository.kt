package app.remote

import app.remote.SupabaseApi.auth
import app.remote.dto.FaCacheEntryDto
import app.remote.dto.FilmaffinitySearchItemDto
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.builtins.ListSerializer

/**
 * The shared FilmAffinity cache on the backend: one row of the fa_cache table per title key, read
 * and written with the project's key, so a match found by one user serves every other. A cache
 * that fails is a miss: lookups go on to the live search.
 */
class FaCacheRepository {
    private val tableUrl get() = "${SupabaseApi.baseUrl}/rest/v1/fa_cache"

    suspend fun getEntry(titleKey: String): FaCacheEntryDto? = try {
        val response = SupabaseApi.client.get(tableUrl) {
            auth(null)
            parameter("title_key", "eq.$titleKey")
            parameter("limit", 1)
        }
        if (!response.status.isSuccess()) null
        else SupabaseApi.json.decodeFromString(ListSerializer(FaCacheEntryDto.serializer()), response.bodyAsText()).firstOrNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        println("FaCacheRepository: getEntry failed for '$titleKey' — ${e::class.simpleName}: ${e.message}")
        null
    }

    /** Stores the match under the key, replacing the rating and votes of an older row. */
    suspend fun saveEntry(titleKey: String, item: FilmaffinitySearchItemDto) {
        try {
            val row = FaCacheEntryDto(titleKey, item.id, item.type, item.rating, item.votes)
            SupabaseApi.client.post(tableUrl) {
                auth(null)
                parameter("on_conflict", "title_key")
                header("Prefer", "resolution=merge-duplicates,return=minimal")
                contentType(ContentType.Application.Json)
                setBody(SupabaseApi.json.encodeToString(FaCacheEntryDto.serializer(), row))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("FaCacheRepository: saveEntry failed for '$titleKey' — ${e::class.simpleName}: ${e.message}")
        }
    }
}
