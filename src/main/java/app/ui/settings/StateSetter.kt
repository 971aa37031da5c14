/*
 * Lets one callback type write into a MutableState<Any?>, with the kind fixing the expected value
 * type.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import java.util.Locale

/** Writes the received value into [state]; [kind] selects how the value is read. */
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        // A wrong type, or null for any kind but 8, makes the cast throw. Kind 6 trims the value,
        // and unlisted kinds upper-case it with Locale.ROOT.
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as String
            3 -> state.value = value as String
            4 -> state.value = value as Boolean
            5 -> state.value = value as Int
            6 -> state.value = (value as String).trim()
            7 -> state.value = value as Boolean
            8 -> state.value = value
            9 -> state.value = value as Int
            10 -> state.value = value as String
            else -> state.value = (value as String).uppercase(Locale.ROOT)
        }
        // Unit satisfies the (Any?) -> Any return type.
        return Unit
    }
}
