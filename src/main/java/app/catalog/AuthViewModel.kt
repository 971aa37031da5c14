package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    internal val _state = MutableStateFlow<AuthState>(AuthState.Idle).apply {
        if (sessionExpiryNotifier != null) {
            viewModelScope.launch {
                // Any expiry event forces Unauthenticated whatever the current state, including
                // Loading. Without a notifier, expiry is never observed.
                sessionExpiryNotifier.sessionExpired.collect {  value = AuthState.Unauthenticated }
            }
        }
    }
    /** UI が購読する認証状態。 */
    val state: StateFlow<app.catalog.AuthState> = _state.asStateFlow()

    fun clearError() {
        // Only an Error is cleared. Every other state is left untouched.
        if (_state.value is AuthState.Error) _state.value = AuthState.Unauthenticated
    }
    /**
     * id_token でサインインしてセッションを確立する。
     */
    fun signInWithIdToken(idToken: String, nonce: String?, provider: String?, accessToken: String?) {
        // Loading is set before the coroutine starts, so the UI sees it at once.
        _state.value = AuthState.Loading
        viewModelScope.launch {
            // The repository takes provider and accessToken before nonce, unlike this method's
            // parameter order.
            authRepository.signInWithIdToken(idToken, provider, accessToken, nonce).fold(
                onSuccess = { user -> _state.value = AuthState.Authenticated(user); fetchPendingMovie() },
                onFailure = { e -> _state.value = AuthState.Error(e.message ?: authRepository.errorUnknown()) },
            )
        }
    }

    fun refresh() {
        viewModelScope.launch {
            licenseManager?.recheckPendingOrResetIfNewContent()
        }
    }

    internal fun fetchPendingMovie() {
        // ライセンス管理が無ければ何もしない
        val lm = licenseManager ?: return
        viewModelScope.launch {
            // Campaign activation runs before the pending-movie fetch in the same coroutine.
            lm.activateFreeCampaignIfEligible()
            lm.fetchPendingMovieForNavigation()
        }
    }

}
