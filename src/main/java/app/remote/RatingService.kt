package app.remote

import app.auth2.TokenRefresher
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The users' own ratings of titles (1 to 10), through the Supabase RPCs: a title's average, the
 * caller's score, and the scores of the caller's friends. A title is named by its key.
 */
class RatingService(private val tokenRefresher: TokenRefresher?) {
    val json: Json = SupabaseApi.json

    suspend fun getTitleRating(accessToken: String, profileId: String, titleKey: String): RemoteTitleRating? =
        parseFirstRating(callRpc("get_title_rating", accessToken, profileId) { put("p_title_key", titleKey) })

    suspend fun rateTitle(accessToken: String, profileId: String, titleKey: String, score: Int): RemoteTitleRating? =
        parseFirstRating(callRpc("rate_title", accessToken, profileId) { put("p_title_key", titleKey); put("p_score", score) })

    suspend fun unrateTitle(accessToken: String, profileId: String, titleKey: String): RemoteTitleRating? =
        parseFirstRating(callRpc("unrate_title", accessToken, profileId) { put("p_title_key", titleKey) })

    suspend fun getFriendTitleRatings(accessToken: String, profileId: String, titleKey: String): List<RemoteFriendTitleRating> =
        callRpc("get_friend_title_ratings", accessToken, profileId) { put("p_title_key", titleKey) }
            ?.takeIf { it.status.isSuccess() }?.body() ?: emptyList()

    /** The RPC's answer, or null when it could not be made. */
    suspend fun callRpc(name: String, accessToken: String, profileId: String, args: JsonObjectBuilder.() -> Unit): HttpResponse? = try {
        tokenRefresher.withFreshToken(accessToken) { token ->
            SupabaseApi.rpc(name, token, buildJsonObject { put("p_profile_id", profileId); args() })
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }

    private suspend fun parseFirstRating(response: HttpResponse?): RemoteTitleRating? =
        response?.takeIf { it.status.isSuccess() }?.body()
}
