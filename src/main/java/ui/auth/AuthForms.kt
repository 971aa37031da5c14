/*
 * Builds the two bodies of the access screen from values and callbacks the caller owns:
 * landingActions lays out the sign-in choices, and emailAuthForm draws a controlled e-mail and
 * password form that only reports edits and submits. Neither part keeps the typed text;
 * emailAuthForm holds just a remembered Done action. Both end with authError, and one isEnabled
 * flag turns every control of either part on or off together.
 */
package ui.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/** Qué muestra la pantalla de acceso: las opciones iniciales o el formulario de correo. */
enum class AuthMode { LANDING, SIGN_IN, SIGN_UP }

/** Opciones de la pantalla inicial de acceso. */
@Composable
internal fun landingActions(
    isEnabled: Boolean,
    onGoogleSignIn: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onChooseIptv: () -> Unit,
    onScanQr: () -> Unit,
    errorMessage: String?,
) {
    // Only this label is a fixed string; the sign-in and sign-up buttons below take theirs from
    // ButtonLabel, with false for sign-in and true for sign-up, the same flag emailAuthForm passes
    // as isSignUp.
    Button(onClick = onGoogleSignIn, enabled = isEnabled, modifier = Modifier.fillMaxWidth()) {
        Text("Continuar con Google")
    }
    Spacer(Modifier.height(12.dp))
    Button(onClick = onSignIn, enabled = isEnabled, modifier = Modifier.fillMaxWidth()) { ButtonLabel(false) }
    Spacer(Modifier.height(12.dp))
    OutlinedButton(onClick = onSignUp, enabled = isEnabled, modifier = Modifier.fillMaxWidth()) { ButtonLabel(true) }
    Spacer(Modifier.height(12.dp))
    // These two text buttons keep their own width instead of filling the row.
    TextButton(onClick = onChooseIptv, enabled = isEnabled) { Text("Tengo una lista IPTV") }
    TextButton(onClick = onScanQr, enabled = isEnabled) { Text("Escanear código QR") }
    // Placed last, so a message appears under every button.
    authError(errorMessage)
}

/** Formulario de correo y contraseña para entrar o crear la cuenta. */
@Composable
internal fun emailAuthForm(
    isSignUp: Boolean,
    email: String,
    password: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    isEnabled: Boolean,
    errorMessage: String?,
    onSubmit: () -> Unit,
) {
    // Null when no software keyboard controller is available; it is handed on as is.
    val keyboard = LocalSoftwareKeyboardController.current
    val confirmationVisible = remember { mutableStateOf(false) }
    // Keyed on keyboard and onSubmit, so a new onSubmit rebuilds the Done action; without the keys
    // the keyboard's Done would keep calling the first onSubmit.
    val onDone = remember(keyboard, onSubmit) { KeyboardSubmitAction(keyboard, false, {}, onSubmit, confirmationVisible) }
    // With Next and no keyboardActions, the keyboard's default Next behaviour moves focus on to
    // the password field.
    OutlinedTextField(
        value = email,
        onValueChange = onEmailChange,
        label = { Text("Correo electrónico") },
        singleLine = true,
        enabled = isEnabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        modifier = Modifier.fillMaxWidth(),
    )
    Spacer(Modifier.height(12.dp))
    // The mask changes only what is drawn; onPasswordChange still receives the plain text.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChange,
        label = { Text("Contraseña") },
        singleLine = true,
        enabled = isEnabled,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        modifier = Modifier.fillMaxWidth(),
    )
    Spacer(Modifier.height(20.dp))
    // The button calls onSubmit directly, while the keyboard's Done goes through the remembered
    // action.
    Button(onClick = onSubmit, enabled = isEnabled, modifier = Modifier.fillMaxWidth()) { ButtonLabel(isSignUp) }
    authError(errorMessage)
}

/**
 * The spacer sits inside the null check, so a missing message leaves no gap under the form.
 */
@Composable
private fun authError(message: String?) {
    if (message != null) {
        Spacer(Modifier.height(12.dp))
        Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
}
