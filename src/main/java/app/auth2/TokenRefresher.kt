package app.auth2

import jwt.JwtUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.remote.SupabaseAuthService
import app.remote.TelemetryException

class TokenRefresher(
    private val sessionStore: SessionStore,
    private val authService: SupabaseAuthService,
    private val expiryNotifier: SessionExpiryNotifier?,
    private val clock: () -> Long
) {

    // Serializa los refreshes para que llamadas concurrentes no disparen
    // varias peticiones de refresh a la vez.
    private val refreshMutex = Mutex()

    // Errores transitorios (cualquier Exception que no sea TelemetryException):
    // hasta REFRESH_MAX_RETRIES reintentos con backoff lineal. Una
    // TelemetryException indica sesión muerta: se borra y no se reintenta.
    suspend fun refreshSession(assumedRevokedToken: String?): String? = refreshMutex.withLock {
        // With no stored session there is nothing to refresh, so null is returned without calling
        // the server.
        val current = sessionStore.getSession() ?: return@withLock null
        val existing = current.accessToken
        // Otra llamada concurrente ya refrescó mientras esperábamos el lock
        // (el access token actual difiere del que el llamador dio por revocado).
        if (assumedRevokedToken != null && existing.isNotBlank() && existing != assumedRevokedToken) {
            existing
        } else {
            var attempt = 0
            var refreshed: String? = null
            while (true) {
                try {
                    val result = authService.refreshSession(current.refreshToken)
                    // If the response has no access token, the loop ends with null and the stored
                    // session is left as it was.
                    val newAccess = result.accessToken ?: break
                    // Fields missing from the response keep their current values. The name and
                    // avatar always come from the stored session.
                    sessionStore.saveSession(
                        accessToken = newAccess,
                        refreshToken = result.refreshToken ?: current.refreshToken,
                        userId = result.user?.id ?: current.userId,
                        email = result.user?.email ?: current.email,
                        name = current.name,
                        avatarUrl = current.avatarUrl
                    )
                    println("StreamApp [Supabase] token refreshed OK")
                    refreshed = newAccess
                    break
                } catch (e: TelemetryException) {
                    // Sesión muerta: no se reintenta.
                    println("StreamApp [Supabase] token refresh FAILED (sesión muerta): ${e.message}")
                    sessionStore.clear()
                    // Listeners are notified only when the session is dead. Running out of
                    // transient retries does not notify them.
                    expiryNotifier?.events?.tryEmit(Unit)
                    break
                } catch (e: Exception) {
                    // transitorio (no es TelemetryException):
                    // backoff lineal hasta REFRESH_MAX_RETRIES reintentos.
                    if (attempt >= REFRESH_MAX_RETRIES) {
                        println("StreamApp [Supabase] token refresh FAILED (transitorio, sin reintentos): ${e::class.simpleName}: ${e.message}")
                        break
                    }
                    attempt++
                    println("StreamApp [Supabase] token refresh transitorio (reintento $attempt/$REFRESH_MAX_RETRIES): ${e::class.simpleName}: ${e.message}")
                    // The wait is 800 ms after the first failure and 1600 ms after the second, so
                    // at most three requests are made.
                    delay(attempt * REFRESH_BACKOFF_MS)
                }
            }
            refreshed
        }
    }

    // Devuelve el access token actual si al JWT le quedan más de
    // PROACTIVE_REFRESH_SKEW_S segundos de vida; si no, lo refresca antes.
    // No dispara refresh en carrera: el refreshMutex de refreshSession cubre.
    suspend fun ensureFreshSession(): String? {
        val current = sessionStore.getSession() ?: return null
        val now = clock()
        // A non-positive clock or an unreadable expiry counts as stale and forces a refresh. The
        // result of clock() must use the same unit as JwtUtils.expiresAt, because the skew is in
        // seconds.
        val exp = if (now > 0) JwtUtils.expiresAt(current.accessToken) else null
        // For example, exp 1000 and now 800 leave 200 seconds. That is not more than 300, so the
        // token is refreshed.
        val fresh = exp != null && exp - now > PROACTIVE_REFRESH_SKEW_S
        // Passing null skips the already-refreshed check, so a refresh request is always made once
        // the lock is held.
        return if (fresh) current.accessToken else refreshSession(null)
    }

    private companion object {
        const val REFRESH_MAX_RETRIES = 2
        const val REFRESH_BACKOFF_MS = 800L
        // Renueva proactivamente si al token le quedan 5 min de vida o menos.
        const val PROACTIVE_REFRESH_SKEW_S = 5 * 60L
    }
}
