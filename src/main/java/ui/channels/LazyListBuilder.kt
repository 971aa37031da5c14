/*
 * Acts as a function value whose behavior is set by kind: kind 0 fills a lazy list scope with one
 * clickable text row per name held in state, while any other kind reports the given string through
 * onName and then sets the Boolean state to false.
 */
package ui.channels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class LazyListBuilder(
    private val kind: Int,
    private val onName: (String) -> Unit,
    private val state: MutableState<*>
) : (Any?) -> Unit {

    /**
     * Builds the kind 0 variant; state must then hold a List<String> of distinct names, because
     * each name is also its Compose item key.
     */
    constructor(state: MutableState<*>, onName: (String) -> Unit) : this(0, onName, state)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as LazyListScope
                val names = state.value as List<String>
                // One row per entry; picking a row reports its name.
                scope.items(names, key = { it }) { name ->
                    BasicText(
                        text = name,
                        modifier = Modifier.fillMaxWidth().clickable { onName(name) }
                    )
                }
            }

            1 -> {
                onName(value as String)
                (state as MutableState<Boolean>).value = false
            }

            else -> {
                onName(value as String)
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
