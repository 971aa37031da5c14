package app.ui.common

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The one snackbar host of the app: any code, composable or not, posts a message here and the
 * host placed by [GlobalSnackbarHost] shows it.
 */
object GlobalSnackbar {
    @JvmField
    val hostState = SnackbarHostState()

    private val scope = MainScope()

    fun show(message: String) {
        scope.launch { hostState.showSnackbar(message) }
    }

    fun log(message: String) = show(message)

    fun showMessage(message: String) = show(message)

    fun showSnackbar(message: String) = show(message)
}

/** The name most callers post through. */
typealias Logger2 = GlobalSnackbar

/** Places the snackbar host backed by the shared [GlobalSnackbar.hostState]. */
@Composable
fun GlobalSnackbarHost(modifier: Modifier) {
    SnackbarHost(GlobalSnackbar.hostState, modifier) { data -> Snackbar(data) }
}
