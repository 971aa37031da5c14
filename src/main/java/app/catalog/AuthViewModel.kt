package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthError
import app.auth2.AuthProvider
import app.auth2.AuthRepository
import app.auth2.SessionExpiryNotifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import license.LicenseManager

/**
 * 認証状態を保持する ViewModel。セッション切れが通知されると未認証に戻す。
 */
class AuthViewModel(internal val authRepository: AuthRepository, sessionExpiryNotifier: SessionExpiryNotifier?,
    private val licenseManager: LicenseManager?) : ViewModel() {

    internal val _state = MutableStateFlow<AuthResult>(IdleAuthState).apply {
        if (sessionExpiryNotifier != null) {
            viewModelScope.launch {
                // Any expiry event forces Unauthenticated whatever the current state, including
                // Loading. Without a notifier, expiry is never observed.
                sessionExpiryNotifier.sessionExpired.collect {  value = Unauthenticated }
            }
        }
    }
    /** UI が購読する認証状態。 */
    val state: StateFlow<AuthResult> = _state.asStateFlow()

    fun clearError() {
        // Only an Error is cleared. Every other state is left untouched.
        if (_state.value is ErrorState) _state.value = Unauthenticated
    }
    /**
     * id_token でサインインしてセッションを確立する。
     */
    fun signInWithIdToken(idToken: String, nonce: String?, provider: String?, accessToken: String?) {
        // Loading is set before the coroutine starts, so the UI sees it at once.
        _state.value = LoadingState
        viewModelScope.launch {
            // The repository takes no nonce; the provider is Google, the only one it knows.
            val result = authRepository.signInWithProvider(AuthProvider.GOOGLE, idToken, accessToken, null, null)
            val user = authRepository.getSession()
            _state.value = if (result is AuthError) ErrorState(result.message)
                else if (user != null) Authenticated(user) else ErrorState("Error desconocido.")
            if (_state.value is Authenticated) fetchPendingMovie()
        }
    }

    /** La pantalla de acceso escribe aquí Loading y los errores de validación. */
    val authState get() = _state

    suspend fun performSignIn(email: String, password: String) = AuthSignInJob(this, email, password).signIn()

    suspend fun performSignUp(email: String, password: String) = AuthSignInJob(this, email, password).signUp()

    fun signIn(email: String, password: String) { viewModelScope.launch { performSignIn(email, password) } }

    fun signUp(email: String, password: String) { viewModelScope.launch { performSignUp(email, password) } }

    fun refresh() {
        viewModelScope.launch {
            licenseManager?.refreshLicense()
        }
    }

    internal fun fetchPendingMovie() {
        // ライセンス管理が無ければ何もしない
        val lm = licenseManager ?: return
        viewModelScope.launch {
            // A new session may change the licence, so it is checked again.
            lm.refreshLicense()
        }
    }

    /** The account page's log out: the session and its cached licence end, and the root shows the sign-in. */
    fun signOut() {
        viewModelScope.launch {
            authRepository.signOut()
            endSession()
        }
    }

    /** Ends the user's sessions on every device through the backend, this one too; true when the backend did. */
    suspend fun signOutEverywhere(): Boolean = authRepository.signOutAllSessions().also { endSession() }

    /** Deletes the account through the licence backend; a deleted account's session ends as on a log out. */
    suspend fun deleteAccount(): Boolean = (licenseManager?.verifyAndClear() ?: false).also { deleted ->
        if (deleted) {
            authRepository.signOut()
            endSession()
        }
    }

    private fun endSession() {
        licenseManager?.clearCache()
        _state.value = Unauthenticated
    }
}
