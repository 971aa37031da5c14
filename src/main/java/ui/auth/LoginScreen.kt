/*
 * Holds the access screen's state and hands it to LoginScreenContent, which draws it inside a
 * Scaffold. A LaunchedEffect watches the view model's state and calls onAuthenticated, while a
 * back handler and an information dialog sit around the content. Mode and e-mail survive
 * recreation through rememberSaveable; the rest lives only as long as the composition.
 */
package ui.auth

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.catalog.AuthViewModel
import app.catalog.Authenticated
import app.catalog.LoadingState
import app.navigation.Navigator
import org.koin.compose.viewmodel.koinViewModel

/**
 * Pantalla de acceso: guarda el estado que [LoginScreenContent] dibuja y avisa con
 * [onAuthenticated] en cuanto hay sesión.
 */
@Composable
fun LoginScreen(onAuthenticated: () -> Unit, viewModel: AuthViewModel = koinViewModel()) {
    val context = LocalContext.current
    val navigator = remember { Navigator() }
    val authMode = rememberSaveable { mutableStateOf(AuthMode.LANDING) }
    val dialogState = remember { mutableStateOf(false) }
    val uiState = viewModel.state.collectAsState()
    val emailState = rememberSaveable { mutableStateOf("") }
    // Plain remember, so the typed password is dropped when the activity is recreated, unlike the
    // e-mail above.
    val passwordState = remember { mutableStateOf("") }
    // Every control is off while the view model is in LoadingState.
    val isEnabled = uiState.value !is LoadingState

    // The view model outlives a sign-out, so the gate also wants the stored session.
    LaunchedEffect(uiState.value) {
        // Runs again only when the state value changes.
        if (uiState.value is Authenticated && viewModel.authRepository.getSession() != null) onAuthenticated()
    }
    // Back from the e-mail form returns to the landing choices.
    BackHandler(authMode.value != AuthMode.LANDING) {
        viewModel.clearError()
        authMode.value = AuthMode.LANDING
    }
    val content = LoginScreenContent(
        isEnabled, navigator, context, viewModel, authMode, dialogState, uiState, emailState, passwordState,
    )
    Scaffold { innerPadding -> content(innerPadding) }
    // Both the dismiss request and the button close the dialog; this screen only ever sets the
    // flag to false, and LoginScreenContent receives the same state.
    if (dialogState.value) {
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            confirmButton = { TextButton(onClick = { dialogState.value = false }) { Text("Entendido") } },
            text = { Text("Para usar LoverCast inicia sesión o crea una cuenta con tu correo.") },
        )
    }
}
