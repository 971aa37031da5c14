package provideredit

import androidx.compose.runtime.MutableState

/**
 * The provider sheets' save and add buttons: hands [onSave] the address, user, password, EPG address and name.
 * In the address-only mode ([urlOnly]) the hidden user and password go as blanks, so the source is
 * saved as a list. [kind] is the lambda group's number; the sheet builds only one.
 */
class SaveProviderAction(
    private val onSave: (String, String, String, String, String) -> Unit,
    private val url: MutableState<String>,
    private val urlOnly: MutableState<Boolean>,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val epgUrl: MutableState<String>,
    private val name: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val credentials = !urlOnly.value
        onSave(url.value, if (credentials) username.value else "", if (credentials) password.value else "", epgUrl.value, name.value)
    }
}
