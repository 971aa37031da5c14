package ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.catalog.AuthViewModel
import app.catalog.ErrorState
import app.catalog.LoadingState
import kotlinx.coroutines.launch

/** Lógica de validación y disparo de submit del flujo de auth. */
internal fun SubmitAction(
    isLoading: Boolean,
    vm: AuthViewModel,
    email: MutableState<String>,
    password: MutableState<String>,
    submitMode: MutableState<AuthMode>,
): () -> Unit = {
    if (!isLoading) {
        // If isLoading is set, the tap does nothing and no error
        // appears.
        run {
            val trimmedEmail = email.value.trim()
            val enteredPassword = password.value
            val finalEmail = trimmedEmail.trim()
            // The password is trimmed as well, so " abc " is sent as "abc".
            val finalPassword = enteredPassword.trim()
            if (submitMode.value == AuthMode.SIGN_UP) {
                if (!finalEmail.isBlank() && !finalPassword.isBlank()) {
                    // Las direcciones con alias («+») en la parte local no se aceptan
                    if (finalEmail.substringBefore('@').contains('+')) {
                        // Without an '@', substringBefore returns the whole string, so a '+'
                        // anywhere is rejected.
                        vm.authState.value =
                            ErrorState("No se admiten alias de correo (direcciones con \u00ab+\u00bb). Usa tu direcci\u00f3n principal.")
                    } else {
                        // LoadingState is set synchronously, before the launched coroutine runs.
                        vm.authState.value = LoadingState
                        vm.viewModelScope.launch { vm.performSignUp(finalEmail, finalPassword) }
                    }
                } else {
                    vm.authState.value = ErrorState("Rellena todos los campos.")
                }
            } else {
                if (!finalEmail.isBlank() && !finalPassword.isBlank()) {
                    vm.authState.value = LoadingState
                    vm.viewModelScope.launch { vm.performSignIn(finalEmail, finalPassword) }
                } else {
                    vm.authState.value = ErrorState("Rellena todos los campos.")
                }
            }
        }
    }
}

/** Oculta el teclado y, según `showConfirmation`, abre la confirmación o ejecuta ambas acciones. */
internal fun KeyboardSubmitAction(
    keyboardController: SoftwareKeyboardController?,
    showConfirmation: Boolean,
    beforeSubmit: () -> Unit,
    submit: () -> Unit,
    confirmationVisible: MutableState<Boolean>,
): () -> Unit = {
    keyboardController?.hide()
    if (showConfirmation) {
        // Only the confirmation is shown here. beforeSubmit and submit are left for the
        // confirmation to trigger.
        confirmationVisible.value = true
    } else {
        // beforeSubmit always runs before submit.
        beforeSubmit()
        submit()
    }
}
