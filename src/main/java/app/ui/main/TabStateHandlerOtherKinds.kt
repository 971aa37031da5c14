/*
 * Kinds 0 and 1 of app.ui.main.TabStateHandler, moved out of it whole: they name what the tree does
 * not hold: ActiveProfileStore.MY_LIST_DETAIL and FAVORITES (app.sync.ActiveProfileStore has
 * neither) and favorites.FavoritesTab. Not built: see README.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import devices.setBooleanState
import favorites.FavoritesTab
import handle.HandleConfig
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
        }
    }
}
