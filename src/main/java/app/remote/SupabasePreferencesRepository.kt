package app.remote

import app.remote.SupabaseApi.auth
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The user's synced preferences: rows of the Supabase table user_preferences, one for the user
 * (no profile_id) and one for each of its profiles. Bodies are JSON objects with user_id and the
 * columns to change; an upsert merges them into the row.
 */
class SupabasePreferencesRepository {
    val json: Json = SupabaseApi.json

    private val tableUrl get() = "${SupabaseApi.baseUrl}/rest/v1/user_preferences"

    /** Writes the columns of [body] into the user's row, creating it if needed; true on success. */
    suspend fun upsertPreferences(accessToken: String, body: String): Boolean = try {
        SupabaseApi.client.post(tableUrl) {
            auth(accessToken)
            header("Prefer", "resolution=merge-duplicates,return=minimal")
            contentType(ContentType.Application.Json)
            setBody(body)
        }.status.isSuccess()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        false
    }

    /** The user's own row (the one without a profile), or null when there is none or the read fails. */
    suspend fun loadFirstPreference(accessToken: String): RemoteUserPreferences? =
        (loadPreferences(accessToken) as? ApiSuccess)?.data

    suspend fun loadPreferences(accessToken: String): ApiResult = select(accessToken, null)

    suspend fun fetchPreferencesForProfile(accessToken: String, profileId: String): ApiResult = select(accessToken, profileId)

    /** Writes the given favourite lists into the profile's row; a null list is left as it is. */
    suspend fun upsertFavoritesForProfile(
        accessToken: String,
        userId: String,
        profileId: String,
        channelFavorites: List<RemoteChannelData>? = null,
        movieFavorites: List<RemoteMovieData>? = null,
        seriesFavorites: List<RemoteSeriesData>? = null,
    ): Boolean = upsertPreferences(accessToken, buildJsonObject {
        put("user_id", userId)
        put("profile_id", profileId)
        channelFavorites?.let { put("channel_favorites", json.encodeToJsonElement(ListSerializer(RemoteChannelData.serializer()), it)) }
        movieFavorites?.let { put("movie_favorites", json.encodeToJsonElement(ListSerializer(RemoteMovieData.serializer()), it)) }
        seriesFavorites?.let { put("series_favorites", json.encodeToJsonElement(ListSerializer(RemoteSeriesData.serializer()), it)) }
    }.toString())

    /** Stores the debrid provider and its token in the user's row. */
    suspend fun upsertStremioConfig(accessToken: String, userId: String, provider: String, token: String): Boolean =
        upsertPreferences(accessToken, buildJsonObject {
            put("user_id", userId)
            put("debrid_provider", provider)
            put("debrid_token", token)
        }.toString())

    suspend fun fetchStremioConfig(accessToken: String): RemoteStremioConfig? = try {
        val response = SupabaseApi.client.get(tableUrl) {
            auth(accessToken)
            parameter("select", "debrid_provider,debrid_token")
            parameter("profile_id", "is.null")
            parameter("limit", 1)
        }
        if (response.status.isSuccess()) response.body<List<RemoteStremioConfig>>().firstOrNull() else null
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }

    private suspend fun select(accessToken: String, profileId: String?): ApiResult = try {
        val response = SupabaseApi.client.get(tableUrl) {
            auth(accessToken)
            parameter("select", "*")
            parameter("profile_id", profileId?.let { "eq.$it" } ?: "is.null")
            parameter("limit", 1)
        }
        if (response.status.isSuccess()) ApiSuccess(response.body<List<RemoteUserPreferences>>().firstOrNull()) else ApiEmpty
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiEmpty
    }
}
