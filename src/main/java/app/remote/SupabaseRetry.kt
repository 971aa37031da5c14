package app.remote

import app.auth2.TokenRefresher
import io.ktor.client.statement.HttpResponse

/**
 * Runs [call] with [accessToken]; when the server answers 401 (the token expired), runs it once
 * more with the token the refresher gives.
 */
internal suspend fun TokenRefresher?.withFreshToken(accessToken: String, call: suspend (String) -> HttpResponse): HttpResponse {
    val first = call(accessToken)
    if (first.status.value != 401 || this == null) return first
    val fresh = refreshSession(accessToken) ?: return first
    return call(fresh)
}
