package app.ui.settings

import androidx.compose.runtime.MutableState

/**
 * Click action over one Boolean state. Code 15 (the setup form's password field) flips it, so the
 * trailing icon and the field's masking change together; the other codes belong to the selectors
 * in ComposeScreenSlotOtherKinds.java.
 */
class StateCallback(private val state: MutableState<Boolean>, private val code: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
