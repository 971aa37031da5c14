package formtoggle

import androidx.compose.runtime.MutableState

/**
 * The edit sheet's mode button: switches between the address-only mode and the one with user and
 * password, and clears the sheet's error and status messages. Leaving the credentials mode clears
 * the user and password, which that mode no longer shows.
 */
class AdvancedToggleAction(
    private val urlOnly: MutableState<Boolean>,
    private val username: MutableState<String>,
    private val error: MutableState<String>,
    private val password: MutableState<String>,
    private val status: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        urlOnly.value = !urlOnly.value
        if (urlOnly.value) {
            username.value = ""
            password.value = ""
        }
        error.value = ""
        status.value = ""
    }
}
