/*
 * Sets up an IPTV provider: the screen keeps the name, URL, EPG URL, username and password fields
 * in remembered Compose states and passes them, with the shared LoginViewModel, to
 * ProviderSetupContent. validateAndSubmit checks those fields, sets an error message for each
 * empty one, and then sets the view model's state to LoadingState2. It then launches either an
 * Xtream connection or an M3U playlist import in the view model's scope. ProviderSetupScreen
 * watches that state: while it is LoadingState2 the form counts as loading, and once it turns to
 * LoadSuccess it calls onSuccess.
 */
@file:JvmName("ProviderSetupScreens")

package app.support

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewModelScope
import app.catalog.LoadError
import app.catalog.LoadIdle
import app.catalog.LoadSuccess
import app.catalog.LoadingState2
import app.catalog.LoginViewModel
import app.ui.setup.ProviderSetupContent
import com.dortedor.lovercast.R
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ProviderSetupScreen(
    onSuccess: () -> Unit,
    onSkip: () -> Unit,
    onBack: (() -> Unit)?,
    viewModel: LoginViewModel = koinViewModel()
) {
    // With a null onBack no BackHandler is registered here, so a back press is left to whatever
    // other back handling the app has.
    if (onBack != null) {
        BackHandler(onBack = onBack)
    }
    // The view model is the activity's: a success left by an earlier form (the start gate's) is not this form's.
    remember(viewModel) { if (viewModel.uiState.value is LoadSuccess) viewModel.mutableUiState.value = LoadIdle }
    // ViewModel state
    val uiState = viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // These states use remember and not rememberSaveable, so the typed values and errors are lost
    // whenever the screen leaves composition.
    val name = remember { mutableStateOf("") }
    val url = remember { mutableStateOf("") }
    val epgUrl = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val showM3uForm = remember { mutableStateOf(false) }
    val nameError = remember { mutableStateOf<String?>(null) }
    val urlError = remember { mutableStateOf<String?>(null) }
    val usernameError = remember { mutableStateOf<String?>(null) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    // Every state other than LoadingState2 counts as not loading, including LoadError and
    // LoadIdle, so the form is usable again after a failure.
    val isNotLoading = uiState.value !is LoadingState2
    // Keyed on the state value, so onSuccess runs when the state becomes LoadSuccess, not on every
    // recomposition.
    LaunchedEffect(uiState.value) {
        if (uiState.value is LoadSuccess) onSuccess()
    }
    Scaffold { padding ->
        ProviderSetupContent(
            onBack, focusManager, viewModel, isNotLoading, context, onSkip, name, nameError, showM3uForm,
            url, urlError, epgUrl, username, usernameError, password, passwordError, passwordVisible, uiState
        )(padding)
    }
}

fun isChecked(state: MutableState<Boolean>): Boolean = state.value

fun validateAndSubmit(
    context: Context,
    focusManager: FocusManager,
    viewModel: LoginViewModel,
    name: MutableState<String>,
    nameError: MutableState<String?>,
    url: MutableState<String>,
    urlError: MutableState<String?>,
    showM3uForm: MutableState<Boolean>,
    username: MutableState<String>,
    usernameError: MutableState<String?>,
    password: MutableState<String>,
    passwordError: MutableState<String?>,
    epgUrl: MutableState<String>,
) {
    val state = viewModel.mutableUiState
    // Each error is reassigned on every call, so an error from an earlier attempt clears as soon
    // as its field holds non-blank text.
    nameError.value = if (name.value.isBlank()) context.getString(R.string.setup_err_name) else null
    urlError.value = if (url.value.isBlank()) context.getString(R.string.setup_err_url) else null
    // Username and password are required only for the non-M3U form; name and url always are.
    if (!isChecked(showM3uForm)) {
        usernameError.value = if (username.value.isBlank()) context.getString(R.string.setup_err_user) else null
        passwordError.value = if (password.value.isBlank()) context.getString(R.string.setup_err_pass) else null
    } else {
        usernameError.value = null
        passwordError.value = null
    }
    // With any error set, the function ends here without changing the view model state or clearing
    // focus.
    if (nameError.value == null && urlError.value == null && usernameError.value == null && passwordError.value == null) {
        // Focus is cleared only after the fields pass, so a failed check leaves the cursor where
        // the user was typing.
        focusManager.clearFocus()
        if (showM3uForm.value) {
            val trimmedName = name.value.trim()
            val trimmedUrl = url.value.trim()
            val trimmedEpgUrl = epgUrl.value.trim()
            if (!trimmedName.isBlank() && !trimmedUrl.isBlank()) {
                // Loading is set before launching so the form is disabled while the request runs.
                state.value = LoadingState2
                // An M3U URL that yields credentials is connected as Xtream instead of imported as
                // a playlist.
                val credentials = xtreamCredentials(trimmedUrl)
                // The return stops the playlist import from also being launched for the same URL.
                if (credentials != null) {
                    viewModel.viewModelScope.launch { viewModel.connectXtream(credentials, trimmedName) }
                    return
                }
                viewModel.viewModelScope.launch { viewModel.importPlaylist(trimmedUrl, trimmedEpgUrl, trimmedName) }
                return
            }
            state.value = LoadError("Introduce un nombre y la URL de la lista M3U.")
            return
        }
        val trimmedName = name.value.trim()
        // Trailing slashes are stripped only from the Xtream server URL.
        val trimmedUrl = url.value.trim().trimEnd('/')
        val trimmedUsername = username.value.trim()
        // The password is trimmed like the other fields, so spaces at either end of it are never
        // sent to connectXtream.
        val trimmedPassword = password.value.trim()
        if (!trimmedName.isBlank() && !trimmedUrl.isBlank() && !trimmedUsername.isBlank() && !trimmedPassword.isBlank()) {
            state.value = LoadingState2
            viewModel.viewModelScope.launch {
                viewModel.connectXtream(trimmedUrl, trimmedUsername, trimmedPassword, trimmedName)
            }
            return
        }
        state.value = LoadError("Completa todos los campos antes de continuar.")
    }
}
