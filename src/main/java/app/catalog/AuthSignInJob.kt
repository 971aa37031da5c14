/*
 * Maps the repository's email and password sign-in or sign-up result onto the view model's shared
 * auth state, and calls fetchPendingMovie only when that state ends up Authenticated. A success
 * result is not enough on its own, because getSession must also return a user.
 */
package app.catalog

import app.auth2.AuthError
import app.auth2.EmptyResult
import app.auth2.SuccessResult

/**
 * メールとパスワードによるサインイン / サインアップ。結果を認証状態に反映し、
 * 認証済みになったら保留中の処理を取りに行く。
 *
 * サインインでメール確認待ちになった場合はエラーとして伝え、サインアップでは
 * [EmailConfirmationRequired] として伝える。
 */
internal class AuthSignInJob(private val viewModel: AuthViewModel, private val email: String, private val password: String) {
    /**
     * Both getters read through the view model on every access, so the job writes the same flow
     * that AuthViewModel exposes as state.
     */
    private val authRepository get() = viewModel.authRepository
    private val state get() = viewModel._state

    suspend fun signIn() {
        val signInResult = authRepository.signIn(email, password)
        val next = when (signInResult) {
            is SuccessResult -> {
                val user = authRepository.getSession()
                // Example: the repository reports success but getSession returns null, so the
                // state becomes an error rather than Authenticated.
                if (user != null) Authenticated(user) else ErrorState("No se pudo obtener la sesión.")
            }
            is EmptyResult -> ErrorState("Confirma tu email antes de iniciar sesión.")
            is AuthError -> ErrorState(signInResult.message)
        }
        state.value = next
        if (state.value is Authenticated) viewModel.fetchPendingMovie()
    }

    suspend fun signUp() {
        val signUpResult = authRepository.signUp(email, password)
        val next = when (signUpResult) {
            is SuccessResult -> {
                val user = authRepository.getSession()
                if (user != null) Authenticated(user) else ErrorState("No se pudo obtener la sesión.")
            }
            is EmptyResult -> EmailConfirmationRequired
            is AuthError -> ErrorState(signUpResult.message)
        }
        state.value = next
        if (state.value is Authenticated) viewModel.fetchPendingMovie()
    }
}
