/*
 * Draws the account page from state its caller owns. Nearly every value the page shows or changes
 * comes in as a MutableState, and the buttons here only set those states or launch work on the
 * passed scope. AccountTopBar gives the title bar. AccountScreenContent lays out a scrolling
 * column of profiles, friends, account rows and sync, with the delete-account button pinned below
 * it. After the column it shows each dialog whose state is set: a true flag or a non-null profile
 * shows one, and clearing that state hides it.
 */
package app.account.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth2.SessionStore
import app.remote.ProfileRemoteSource
import app.remote.RemoteProfile
import app.sync.ActiveProfileStore
import app.sync.SyncManager
import app.ui.main.avatarColor
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The account page's top bar and body, which AccountScreen calls. The first commit holds them only
 * as Composer-level code merged across screens (AccountScreenContent.kt, ScreenButtonContent.kt,
 * account/ComposableContentF.java, not built); they are written here from AccountScreen's call and
 * that code's layout: the profile row, the friends row, the account rows (name, e-mail, log out,
 * log out everywhere), the sync button over the last sync, the delete-account button, and the
 * dialogs of log out everywhere and delete account; the profile row's new-profile tile and a
 * long-pressed profile's options, with the dialogs that create, rename and delete a profile. The
 * first commit's built pieces of that screen draw the close icon (CloseIconLambda), the two
 * dialogs' titles (LogoutAllLabelLambda, DeleteAccountLabelLambda) and the options
 * (AccountActionsContent).
 */

/** The page's top bar: its title and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountTopBar(onClose: () -> Unit) {
    // The close icon is drawn by CloseIconLambda.INSTANCE, cast to a composable. The bar, its
    // title and its icon take the theme's background and onBackground colours.
    TopAppBar(
        title = { Text(stringResource(R.string.acc_section_account), fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onClose, content = CloseIconLambda.INSTANCE as @Composable () -> Unit)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
        ),
    )
}

/**
 * The dialog flags and texts are the caller's states, so they keep their values across
 * recompositions of this function. A dialog opened here can also be closed from outside it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AccountScreenContent(
    innerPadding: PaddingValues,
    onManageProfiles: (() -> Unit)?,
    displayName: String,
    email: String?,
    onLogout: () -> Unit,
    photoUrl: String?,
    profilesLoaded: MutableState<Boolean>,
    profiles: MutableState<List<RemoteProfile>>,
    activeProfileStore: ActiveProfileStore,
    prefsContext: Context,
    activeProfileId: MutableState<String?>,
    editingProfile: MutableState<RemoteProfile?>,
    showCreateProfileDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    sessionManager: SessionStore,
    profilesRepository: ProfileRemoteSource,
    context: Context,
    newProfileName: MutableState<String>,
    editProfileName: MutableState<String>,
    deletingProfile: MutableState<RemoteProfile?>,
    profileError: MutableState<String?>,
    showLogoutDialog: MutableState<Boolean>,
    syncManager: SyncManager,
    syncPrefs: SharedPreferences,
    lastSyncText: String,
    isSyncing: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    syncProgress: MutableFloatState,
    syncPhase: MutableState<String>,
    lastSync: MutableState<Long>,
    deleteConfirmText: MutableState<String>,
    showDeleteDialog: MutableState<Boolean>,
    onLogoutAllDevices: () -> Unit,
    onDeleteAccount: () -> Unit,
) {
    // The long-pressed profile, whose options dialog shows while optionsOpen holds.
    val optionsProfile = remember { mutableStateOf<RemoteProfile?>(null) }
    // Unlike the other dialog states, these two are remembered here, so they reset when this
    // composable leaves the composition.
    val optionsOpen = remember { mutableStateOf(false) }
    // One inset divider composable, called between the account rows; each call draws a new
    // divider.
    val divider = @Composable {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.surfaceVariant)
    }
    Box(Modifier.fillMaxSize().padding(innerPadding)) {
        // Room at the bottom for the delete-account button, which stays pinned there.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 88.dp)) {
            Spacer(Modifier.height(8.dp))
            SectionHeader(stringResource(R.string.acc_who_watching))
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Until profiles are loaded the row stays empty, without even the new-profile
                // tile.
                if (profilesLoaded.value) {
                    // With no profiles the user stands alone, selected; else one tile a profile, a
                    // tap switching to it (the app starts again on that profile).
                    if (profiles.value.isEmpty()) {
                        // The lone avatar is labelled and coloured by the display name and shows
                        // the account photo.
                        ProfileAvatar(displayName, true, avatarColor(displayName), imageUrl = photoUrl)
                        Spacer(Modifier.width(20.dp))
                    }
                    for (profile in profiles.value) {
                        val isSelected = profile.id == activeProfileId.value
                        ProfileAvatar(
                            profile.name,
                            isSelected,
                            avatarColor(profile.id.ifBlank { profile.name }),
                            imageUrl = if (profile.isDefault) photoUrl else null,
                            onClick = {
                                if (!isSelected) {
                                    // Tapping the selected profile does nothing. Otherwise the new
                                    // id is stored and skip_gate_once is written with commit,
                                    // which writes synchronously, before restartApp, so both are
                                    // saved when the app starts again.
                                    activeProfileStore.setActiveProfileId(profile.id)
                                    activeProfileStore.prefs.edit().putBoolean("skip_gate_once", true).commit()
                                    restartApp(context)
                                }
                            },
                            onLongClick = { optionsProfile.value = profile; optionsOpen.value = true },
                        )
                        Spacer(Modifier.width(20.dp))
                    }
                    ProfileAvatar(
                        stringResource(R.string.acc_new_profile),
                        false,
                        icon = Icons.Default.Edit,
                        onClick = { newProfileName.value = ""; showCreateProfileDialog.value = true },
                    )
                }
            }
            // Keyed on the list alone, not on profilesLoaded.
            if (profiles.value.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                Text(
                    stringResource(R.string.acc_profiles_hint),
                    Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(28.dp))
            SectionHeader(stringResource(R.string.acc_section_friends))
            Spacer(Modifier.height(4.dp))
            AccountItem(Icons.Default.People, stringResource(R.string.acc_friends_lists), onClick = onManageProfiles)
            Spacer(Modifier.height(28.dp))
            SectionHeader(stringResource(R.string.acc_section_account))
            Spacer(Modifier.height(4.dp))
            // The name row gets no click handler.
            AccountItem(Icons.Default.Person, displayName)
            // The e-mail row shows only for an address that isn't blank.
            if (!email.isNullOrBlank()) {
                divider()
                AccountItem(Icons.Default.Email, email)
            }
            divider()
            AccountItem(Icons.AutoMirrored.Filled.Logout, stringResource(R.string.acc_logout), onClick = onLogout)
            divider()
            // This only opens the confirmation dialog; onLogoutAllDevices runs from that dialog's
            // confirm button.
            AccountItem(Icons.AutoMirrored.Filled.Logout, stringResource(R.string.acc_logout_all), onClick = { showLogoutDialog.value = true })
            divider()
            Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                // Disabled while a sync runs, so a second tap starts none.
                Button(
                    onClick = {
                        scope.launch {
                            // A new SyncTask for each tap. runAccountSync is handed the states
                            // that the progress dialog below and this button's enabled flag read.
                            SyncTask().runAccountSync(syncManager, syncPrefs, snackbarHostState, context, isSyncing, syncProgress, syncPhase, lastSync)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = !isSyncing.value,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary),
                ) { Text(stringResource(R.string.fav_sync), fontWeight = FontWeight.Bold) }
                Spacer(Modifier.height(12.dp))
                Text(
                    lastSyncText,
                    Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Placed outside the scrolling column and aligned to the box's bottom, so it stays in
        // place while the rows scroll. It clears any earlier typed keyword before opening the
        // dialog.
        TextButton(
            onClick = { deleteConfirmText.value = ""; showDeleteDialog.value = true },
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
        ) { Text(stringResource(R.string.acc_delete_account)) }
        // The progress dialog shows while isSyncing holds, and reads the progress and phase again
        // on each recomposition.
        if (isSyncing.value) SyncProgressDialog(syncProgress.floatValue, syncPhase.value)
    }
    if (showCreateProfileDialog.value) {
        // Save is enabled only for a name that isn't blank. The trimmed name is sent, so "  Kids "
        // goes out as "Kids"; loadAccountForProfile also gets the dialog flag and the profile list
        // states.
        AlertDialog(
            onDismissRequest = { showCreateProfileDialog.value = false },
            confirmButton = {
                TextButton(
                    enabled = newProfileName.value.isNotBlank(),
                    onClick = {
                        scope.launch {
                            loadAccountForProfile(
                                sessionManager, profilesRepository, newProfileName.value.trim(), newProfileName, activeProfileStore,
                                showCreateProfileDialog, profilesLoaded, profiles, activeProfileId, context,
                            )
                        }
                    },
                ) { Text(stringResource(R.string.a_saveMain)) }
            },
            dismissButton = { TextButton(onClick = { showCreateProfileDialog.value = false }) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.acc_new_profile), fontWeight = FontWeight.Bold) },
            text = { OutlinedTextField(newProfileName.value, { newProfileName.value = it }, singleLine = true) },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
    // The options dialog needs both the flag and a profile; with the flag set but no profile,
    // nothing shows.
    if (optionsOpen.value) optionsProfile.value?.let { profile ->
        // A profile can be deleted only when more than one exists and it is neither the default
        // nor the selected one.
        val canDelete = profiles.value.size > 1 && !profile.isDefault && profile.id != activeProfileId.value
        AlertDialog(
            onDismissRequest = { optionsOpen.value = false },
            confirmButton = { TextButton(onClick = { optionsOpen.value = false }) { Text(stringResource(R.string.common_close)) } },
            title = { Text(profile.name, fontWeight = FontWeight.Bold) },
            text = { AccountActionsContent(profile, canDelete, editingProfile, editProfileName, optionsOpen, deletingProfile) },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
    // The rename dialog shows while editingProfile holds a profile. Its save button is drawn by
    // AccountSaveButtonContent, which gets the states to save and reload with.
    editingProfile.value?.let { profile ->
        AlertDialog(
            onDismissRequest = { editingProfile.value = null },
            confirmButton = {
                AccountSaveButtonContent(
                    profile, scope, sessionManager, profilesRepository, activeProfileStore, context,
                    editProfileName, editingProfile, profilesLoaded, profiles, activeProfileId,
                )
            },
            dismissButton = { TextButton(onClick = { editingProfile.value = null }) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.custom_cat_rename), fontWeight = FontWeight.Bold) },
            text = { OutlinedTextField(editProfileName.value, { editProfileName.value = it }, singleLine = true) },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
    deletingProfile.value?.let { profile ->
        AlertDialog(
            onDismissRequest = { deletingProfile.value = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // With no session the coroutine returns and the dialog stays open.
                        val session = sessionManager.getSession() ?: return@launch
                        // The delete call runs on the IO dispatcher; the dialog closes and the
                        // list reloads only after it returns.
                        withContext(Dispatchers.IO) { profilesRepository.deleteProfile(session, profile.id) }
                        deletingProfile.value = null
                        loadProfiles(sessionManager, activeProfileStore, profilesLoaded, profilesRepository, profiles, activeProfileId, context)
                    }
                }) { Text(stringResource(R.string.common_delete), color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold) }
            },
            dismissButton = { TextButton(onClick = { deletingProfile.value = null }) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.common_delete), fontWeight = FontWeight.Bold) },
            text = { Text(profile.name) },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showLogoutDialog.value = false; onLogoutAllDevices() }) {
                    Text(stringResource(R.string.dialog_confirm), fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = { TextButton(onClick = { showLogoutDialog.value = false }) { Text(stringResource(R.string.common_cancel)) } },
            title = LogoutAllLabelLambda.INSTANCE as @Composable () -> Unit,
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
    if (showDeleteDialog.value) {
        // The typed word counts with its case and outer spaces ignored.
        val keyword = stringResource(R.string.acc_delete_account_keyword)
        // For example, if the keyword reads DELETE, typing " delete " enables the button.
        val keywordMatches = deleteConfirmText.value.trim().equals(keyword, ignoreCase = true)
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showDeleteDialog.value = false; onDeleteAccount() }, enabled = keywordMatches) {
                    // The label is drawn by DeleteAccountConfirmButton, which gets the match
                    // result.
                    DeleteAccountConfirmButton(keywordMatches)
                }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text(stringResource(R.string.common_cancel)) } },
            title = DeleteAccountLabelLambda.INSTANCE as @Composable () -> Unit,
            text = {
                OutlinedTextField(
                    value = deleteConfirmText.value,
                    onValueChange = { deleteConfirmText.value = it },
                    placeholder = { Text(keyword) },
                    singleLine = true,
                )
            },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
}
