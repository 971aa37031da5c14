/*
 * Kinds 0, 1, 9 of app.ui.main.TabStateHandler, moved out of it whole: they name what the tree does
 * not hold: ActiveProfileStore.MY_LIST_DETAIL and FAVORITES (app.sync.ActiveProfileStore has
 * neither), favorites.FavoritesTab, app.main.AuthAction and snackbar.SnackbarController. Not built:
 * see README.
 */
package app.ui.main

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.main.AuthAction
import devices.setBooleanState
import favorites.FavoritesTab
import handle.HandleConfig
import kotlinx.coroutines.launch
import snackbar.SnackbarController
import ui.catalog.ListTab
import java.util.Locale

// Each id selects a different update of the two captured states
class TabStateHandlerOtherKinds(
    private val id: Int,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
) : (Any?) -> Unit {

    /**
     * Each id expects a fixed type for p, and a mismatch throws ClassCastException.
     */
    override operator fun invoke(p: Any?) {
        when (id) {
            0 -> {
                val listId = p as String
                primaryState.value = listId; secondaryState.value = ActiveProfileStore.MY_LIST_DETAIL
            }
            1 -> {
                primaryState.value = p as FavoritesTab; secondaryState.value = ActiveProfileStore.FAVORITES
            }
            9 -> {
                val success = p as Boolean
                // On success nothing changes; only failure resets the flag and requests logout.
                if (!success) {
                    primaryState.value = false
                    secondaryState.value = AuthAction.LOGOUT
                    val duration = SnackbarDuration.Long
                    SnackbarController.scope.launch {
                        SnackbarController.hostState.showSnackbar(
                            "No se pudo eliminar la cuenta. Revisa tu conexión e inténtalo de nuevo.",
                            duration = duration
                        )
                    }
                }
            }
        }
    }
}
