package ui.catalog

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import app.model.AvailabilityAlert

/**
 * Con [mode] 0 y 1 indica si el título tiene una alerta de película o de serie;
 * en otro caso da el desplazamiento vertical leído de [itemsState].
 */
internal class ItemFilterPredicate(private val itemsState: State<*>, private val mode: Int) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any): Any = when (mode) {
        // Both media type and id must match, so a movie and a series sharing an id are told apart.
        0 -> {
            val title = t as ActorTitle
            (itemsState.value as List<AvailabilityAlert>).any { it.mediaType == "movie" && it.id == title.id }
        }
        1 -> {
            val title = t as ActorTitle
            (itemsState.value as List<AvailabilityAlert>).any { it.mediaType == "tv" && it.id == title.id }
        }
        else -> {
            // Conversion goes through Float and truncates toward zero: 12.7 becomes 12 and -3.9
            // becomes -3.
            IntOffset(0, (itemsState.value as Number).toFloat().toInt())
        }
    }
}
