/*
 * Signs users in, up and out against the remote auth service and keeps the resulting session in
 * the local SessionStore. Sign-in and sign-up call the service, store the returned tokens and user
 * fields, and return a DataTypes result. A TelemetryException's message is passed through as an
 * AuthError, while any other exception becomes a fixed message. The sign-out methods always clear
 * the local store, and getSession rebuilds the user only from stored data.
 */
package app.auth2

import app.remote.SupabaseAuthService
import app.remote.TelemetryException

class AuthRepository(
    private val service: SupabaseAuthService,
    private val sessionStore: SessionStore
) {

    /**
     * Missing tokens or user id are stored as empty strings, so a session without a user id is
     * later reported as signed out by getSession.
     */
    suspend fun signIn(email: String, password: String): DataTypes = try {
        val session = service.signInWithPassword(email, password)
        sessionStore.saveSession(
            accessToken = session.accessToken ?: "",
            refreshToken = session.refreshToken ?: "",
            userId = session.user?.id ?: "",
            email = session.user?.email,
            name = null,
            avatarUrl = null
        )
        SuccessResult
    } catch (e: TelemetryException) {
        // Caught before the generic Exception branch, so the server's own message is shown rather
        // than the connectivity text.
        AuthError(e.message ?: "Error desconocido.")
    } catch (e: Exception) {
        AuthError("Sin conexión. Verifica tu red e inténtalo de nuevo.")
    }

    suspend fun signUp(email: String, password: String): DataTypes = try {
        val session = service.signUp(email, password)
        val token = session.accessToken
        // With a null or blank access token nothing is stored and EmptyResult is returned, so the
        // user stays signed out.
        if (token.isNullOrBlank()) {
            EmptyResult
        } else {
            sessionStore.saveSession(
                accessToken = token,
                refreshToken = session.refreshToken ?: "",
                userId = session.user?.id ?: "",
                email = session.user?.email,
                name = null,
                avatarUrl = null
            )
            SuccessResult
        }
    } catch (e: TelemetryException) {
        AuthError(e.message ?: "Error desconocido.")
    } catch (e: Exception) {
        AuthError("Error al crear la cuenta. Inténtalo de nuevo.")
    }

    suspend fun signInWithProvider(
        provider: AuthProvider,
        providerToken: String,
        accessToken: String?,
        name: String?,
        avatarUrl: String?
    ): DataTypes = try {
        val session = when (provider) {
            // The provider name is passed as the literal "google", together with the provider
            // token and the optional access token.
            AuthProvider.GOOGLE -> service.signInWithGoogle("google", providerToken, accessToken)
        }
        sessionStore.saveSession(
            accessToken = session.accessToken ?: "",
            refreshToken = session.refreshToken ?: "",
            userId = session.user?.id ?: "",
            email = session.user?.email,
            name = name,
            avatarUrl = avatarUrl
        )
        SuccessResult
    } catch (e: TelemetryException) {
        AuthError(e.message ?: "Error desconocido.")
    } catch (e: Exception) {
        // Exposes the exception class name and message instead of a fixed text.
        AuthError("Google excepcion: ${e::class.simpleName}: ${e.message}")
    }

    suspend fun signOut() {
        // The token has to be read before clear(), because clear() removes it from the store.
        val tkn = sessionStore.getSession()?.accessToken
        // Limpia la sesión local antes de revocarla en el servidor.
        sessionStore.clear()
        if (tkn != null) {
            try {
                service.signOut(tkn, "local")
            } catch (e: Exception) {
                // La sesión local ya está borrada; un fallo en el servidor se ignora.
            }
        }
    }

    // Cierra en el servidor todas las sesiones del usuario; devuelve la respuesta del servidor
    // (false si no hay sesión o la llamada falla). La sesión local se borra en todos los casos.
    suspend fun signOutAllSessions(): Boolean {
        // With no stored session the store is still cleared, and false is returned without calling
        // the server.
        val tkn = sessionStore.getSession()?.accessToken ?: run {
            sessionStore.clear()
            return false
        }
        val valid = try {
            service.signOutAllSessions(tkn)
        } catch (e: Exception) {
            false
        }
        // This runs whether the server call returned, threw or reported false.
        sessionStore.clear()
        return valid
    }

    fun getSession(): AuthUser? {
        val stored = sessionStore.getSession() ?: return null
        // A blank id, such as the empty-string fallback written on sign-in, counts as no session.
        if (stored.userId.isBlank()) return null
        return AuthUser(
            id = stored.userId,
            email = stored.email,
            name = stored.name,
            avatarUrl = stored.avatarUrl
        )
    }

    /** The name the account and social screens read the signed-in user under. */
    fun currentUser(): AuthUser? = getSession()
}
