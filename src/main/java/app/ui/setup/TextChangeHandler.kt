package app.ui.setup

import androidx.compose.runtime.MutableState

import app.catalog.LoginViewModel

/** Stores the new text in the first state, clears the second state and resets the error state. */
class TextChangeHandler(private val viewModel: LoginViewModel, private val text: MutableState<*>, private val error: MutableState<*>, private val variant: Int) : (String) -> Unit {
    override fun invoke(receiver: String) {
        val xs = text as MutableState<String>
        val ys = error as MutableState<String?>
        // The text is stored first, then the second state is cleared, then the view model's error
        // is reset.
        xs.value = receiver
        ys.value = null
        viewModel.resetErrorState()
    }
}
