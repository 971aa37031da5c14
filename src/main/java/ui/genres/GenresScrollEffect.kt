/*
 * Restores the genres screen's saved scroll position once, and runs a one-time profile sync. The
 * sync either saves a default profile or gives the UI a list of shared profiles to choose from.
 * Both functions report results only through the MutableState flags they receive.
 */
package ui.genres

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.auth2.SessionStore
import app.catalog.DiscoverViewModel
import app.remote.ProfileRemoteSource
import app.remote.SharedProfile
import app.sync.DefaultProfileSaver
import app.ui.main.DefaultProfileGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenresScrollEffect(
    viewModel: DiscoverViewModel,
    isListLayout: MutableState<Boolean>,
    listState: LazyListState,
    gridState: LazyGridState,
    scrollRestored: MutableState<Boolean>,
    canRestore: Boolean
) {
    // Runs at most once, because once the flag is set, later calls return at once; nothing happens
    // while canRestore is false.
    if (scrollRestored.value || !canRestore) return
    if (viewModel.loadedCount > 0) {
        // Only the layout being shown is scrolled, using loadedCount as the item index and
        // scrollOffset as the pixel offset.
        if (isListLayout.value) listState.scrollToItem(viewModel.loadedCount, viewModel.scrollOffset)
        else gridState.scrollToItem(viewModel.loadedCount, viewModel.scrollOffset)
    }
    // The flag is set even when loadedCount is zero, so an empty screen also counts as restored.
    scrollRestored.value = true
}

suspend fun GenresSyncEffect(
    syncEnabled: Boolean,
    syncFinished: MutableState<Boolean>,
    profileChoices: MutableState<List<SharedProfile>?>,
    sessionStore: SessionStore,
    profileSource: ProfileRemoteSource,
    saveProfile: DefaultProfileSaver
) {
    // DefaultProfileGate.resolved is set once the default profile has been saved
    if (!syncEnabled) {
        // Turning sync off clears the flag and both outputs, so turning it back on runs the full
        // sync again.
        DefaultProfileGate.resolved = false
        syncFinished.value = false
        profileChoices.value = null
        return
    }
    if (DefaultProfileGate.resolved) {
        syncFinished.value = true
        return
    }

    // With no stored credentials, the sync ends as finished without saving anything.
    val creds = withContext(Dispatchers.IO) { sessionStore.getSession() }
    if (creds == null) {
        syncFinished.value = true
        return
    }

    // A failed fetch becomes an empty list, which falls through to saving the default profile.
    val sharedProfiles = withContext(Dispatchers.IO) {
        val result = profileSource.getSharedProfiles(creds)
        result.getOrNull()
    } ?: emptyList()

    // More than one profile: let the user pick instead of saving the default
    if (sharedProfiles.size > 1) {
        // Returns without setting syncFinished or DefaultProfileGate.resolved, so the result is left to the caller.
        profileChoices.value = sharedProfiles
        return
    }

    withContext(Dispatchers.IO) { saveProfile.syncDefaultProfile() }
    // The flag is set only after the save returns, so a save that throws leaves it false and a
    // later call tries again.
    DefaultProfileGate.resolved = true
    syncFinished.value = true
}
