/*
 * Shows a save button that renames the given profile to the trimmed text in nameState. A tap
 * launches loadAccountForRemoteProfile in the supplied scope and passes every state holder through
 * unchanged. After the rename, emailState is cleared and the remaining holders go on to
 * loadProfiles.
 */
package app.account.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dortedor.lovercast.R
import app.auth2.SessionStore
import app.remote.ProfileRemoteSource
import app.remote.RemoteProfile
import app.sync.ActiveProfileStore

@Composable
internal fun AccountSaveButtonContent(
    account: RemoteProfile,
    scope: CoroutineScope,
    accountStore: SessionStore,
    accountApi: ProfileRemoteSource,
    formState: ActiveProfileStore,
    context: Context,
    nameState: MutableState<String>,
    emailState: MutableState<RemoteProfile?>,
    phoneState: MutableState<Boolean>,
    addressState: MutableState<List<RemoteProfile>>,
    saveState: MutableState<String?>,
) {
        // Enabled only for a non-blank name that differs from the current one
        val hasName = nameState.value.isNotBlank() && nameState.value.trim() != account.name
        // nameState is not a key; reading nameState.value inside the lambda picks up the text at
        // tap time rather than at the last composition.
        val onSave: () -> Unit = remember(scope, accountStore, accountApi, account, formState, context) {
            {
                // Each tap starts its own coroutine, and nothing here stops a second tap from
                // launching another rename while the first is still running.
                scope.launch {
                    loadAccountForRemoteProfile(
                        accountStore,
                        accountApi,
                        account,
                        nameState.value.trim(),
                        emailState,
                        formState,
                        phoneState,
                        addressState,
                        saveState,
                        context,
                    )
                }
            }
        }
        // For example, with account.name "Home", the input " Home " trims to "Home" and leaves the
        // button disabled, "   " is blank and also disables it, and "Home 2" enables it.
        TextButton(
            enabled = hasName,
            onClick = onSave,
        ) {
            Text(stringResource(R.string.a_saveMain))
        }
}
