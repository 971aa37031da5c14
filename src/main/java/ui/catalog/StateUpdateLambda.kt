/*
 * Writes a received value into stateA or stateB. Id 0 sends CatalogItems to stateA when flag is
 * set and to stateB otherwise. Other ids take a PlayerMode, set stateA to true only for TV with
 * flag set, and otherwise store the mode in stateB.
 */
package ui.catalog

import androidx.compose.runtime.MutableState
import app.ui.common.CatalogItems
import app.search.ui.PlayerMode

/** Value callbacks that write the received value into one of two states depending on [flag]. */
internal class StateUpdateLambda(
    private val flag: Boolean,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val id: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val sort = p1 as CatalogItems
                if (flag) {
                    stateA.value = sort
                } else {
                    stateB.value = sort
                }
            }
            else -> {
                val mode = p1 as PlayerMode
                // A TV mode with flag unset, or any other mode, still lands in stateB.
                if (mode == PlayerMode.TV && flag) {
                    stateA.value = true
                } else {
                    stateB.value = mode
                }
            }
        }
        return Unit
    }
}
