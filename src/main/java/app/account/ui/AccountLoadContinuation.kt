/*
 * Sends a profile create or rename request on the IO dispatcher, then updates caller-held state
 * and hands the store, API and state holders to loadProfiles. Both helpers return at once, with no
 * request and no state change, when getSession yields null. If the request throws, withContext
 * rethrows it, so none of the later state writes or the reload run.
 */
package app.account.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth2.SessionStore
import app.remote.ProfileRemoteSource
import app.remote.RemoteProfile
import app.sync.ActiveProfileStore

internal suspend fun loadAccountForProfile(
    accountStore: SessionStore,
    accountApi: ProfileRemoteSource,
    name: String,
    messageState: MutableState<String>,
    formState: ActiveProfileStore,
    busyState: MutableState<Boolean>,
    showDialogState: MutableState<Boolean>,
    pendingState: MutableState<List<RemoteProfile>>,
    stateHolder: MutableState<String?>,
    context: Context,
) {
    val session = accountStore.getSession() ?: return
    // The create request runs on the IO dispatcher; the state writes below resume on the
    // caller's context only after it returns.
    withContext(Dispatchers.IO) {
        accountApi.createProfile(session, name)
    }
    // Both are reset only after a successful create, so an exception leaves the previous message
    // and busy flag in place.
    messageState.value = ""
    busyState.value = false
    // The arguments are passed in a different order from this function's own parameters: formState
    // comes second and accountApi fourth.
    loadProfiles(
        accountStore,
        formState,
        showDialogState,
        accountApi,
        pendingState,
        stateHolder,
        context,
    )
}

internal suspend fun loadAccountForRemoteProfile(
    accountStore: SessionStore,
    accountApi: ProfileRemoteSource,
    remoteProfile: RemoteProfile,
    name: String,
    messageState: MutableState<RemoteProfile?>,
    formState: ActiveProfileStore,
    busyState: MutableState<Boolean>,
    showDialogState: MutableState<List<RemoteProfile>>,
    pendingState: MutableState<String?>,
    context: Context,
) {
    val session = accountStore.getSession() ?: return
    withContext(Dispatchers.IO) {
        accountApi.renameProfile(session, remoteProfile.id, name)
    }
    // Clears the profile held in messageState; the save button passes its emailState here, so that
    // holder becomes null after each successful rename.
    messageState.value = null
    // Unlike the create path, no busy flag is reset first; busyState goes to loadProfiles in the
    // third position instead.
    loadProfiles(
        accountStore,
        formState,
        busyState,
        accountApi,
        showDialogState,
        pendingState,
        context,
    )
}
