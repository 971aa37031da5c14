package snackbar

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.MainScope

/** The root's snackbar: messages posted on [scope] to [hostState] show in the tabs' scaffold. */
object SnackbarController {
    val hostState = SnackbarHostState()

    val scope = MainScope()
}
