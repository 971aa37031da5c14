package app.ui.settings

import androidx.compose.runtime.MutableState

/**
 * A click on one state of the hidden-channels page: 12 runs the action waiting for confirmation and
 * clears it, 13 clears it, any other kind raises the flag (16: the move dialog).
 */
class StateClickAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        when (kind) {
            12 -> {
                (target.value as (() -> Unit)?)?.invoke()
                target.value = null
            }
            13 -> target.value = null
            else -> target.value = true
        }
    }
}
