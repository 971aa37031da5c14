package app.ui.setup

import androidx.compose.runtime.MutableState

import app.catalog.LoginViewModel

/** Stores the new text in the first state, clears the second state and resets the error state. */
class TextChangeHandler(private val p0: LoginViewModel, private val p1: MutableState<*>, private val p2: MutableState<*>, private val variant: Int) : (String) -> Unit {
    override fun invoke(receiver: String) {
        // The receiver must be a String, or the cast throws.
        val v = receiver as String
        val its = p0
        val xs = p1 as MutableState<String>
        val ys = p2 as MutableState<String?>
        // The text is stored first, then the second state is cleared, then the view model's error
        // is reset.
        xs.value = v
        ys.value = null
        its.resetErrorState()
    }
}
