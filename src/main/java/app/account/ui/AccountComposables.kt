/*
 * Builds the account screen in Jetpack Compose. AccountScreen gathers the signed-in user, a cached
 * profile list and the last sync time into remembered state, then passes all of it to
 * AccountScreenContent inside a Scaffold. On first composition the profile list is read from the
 * "radiovision_profiles_cache" preferences. loadProfiles then refreshes it once off the main
 * thread and writes the shown list back under the same key. The smaller composables draw avatars,
 * rows, headers and a sync dialog, and restartApp relaunches the app in a fresh task before ending
 * the process.
 */
package app.account.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.koin.compose.koinInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.sync.ActiveProfileStore
import app.sync.SyncManager
import app.remote.RemoteProfile as Profile
import app.remote.ProfileRemoteSource
import app.ui.main.initialOf
import app.ui.common.AppFonts

/**
 * All screen state lives in plain remember holders and is handed down as MutableState. It survives
 * recomposition but not leaving the composition, because nothing here uses rememberSaveable.
 */
@Composable
fun AccountScreen(
    onClose: () -> Unit,
    onLogout: () -> Unit,
    onLogoutAllDevices: () -> Unit,
    onDeleteAccount: () -> Unit,
    onManageProfiles: (() -> Unit)?,
    authRepository: AuthRepository = koinInject(),
    userRepository: SessionStore = koinInject(),
    syncManager: SyncManager = koinInject(),
    profilesRepository: ProfileRemoteSource = koinInject(),
    sessionManager: SessionStore = koinInject(),
    activeProfileStore: ActiveProfileStore = koinInject()
) {
    // Both reads happen once when the screen enters composition. A sign-in change while the screen
    // stays composed does not update these values.
    val authUser = remember { authRepository.currentUser() }
    val cachedUser = remember { userRepository.getSession() }
    // The name falls back in order: auth name, cached session name, auth email, then a string
    // resource. For example, an auth user with no name and a session that has a name shows the
    // session name before the email.
    val displayName = authUser?.name ?: cachedUser?.name ?: authUser?.email
        ?: stringResource(R.string.acc_user_fallback)
    val email = authUser?.email
    val photoUrl = authUser?.avatarUrl
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val isSyncing = remember { mutableStateOf(false) }
    val syncProgress = remember { mutableFloatStateOf(0f) }
    val syncPhase = remember { mutableStateOf("") }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val deleteConfirmText = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Profiles cached from the last successful load; an unreadable cache yields an empty list
    val profiles = remember {
        // Mode 0 is Context.MODE_PRIVATE. This file and key are also written by loadProfiles, so
        // the reader and writer must keep the same names and JSON fields.
        val json = context.getSharedPreferences("radiovision_profiles_cache", 0)
            .getString("profiles_json", null)
        var cached: List<Profile> = emptyList()
        if (json != null) {
            cached = try {
                val array = JSONArray(json)
                (0 until array.length()).mapNotNull { index ->
                    val obj = array.optJSONObject(index) ?: return@mapNotNull null
                    val id = obj.optString("id")
                    val name = obj.optString("name")
                    // loadProfiles stores a null avatar by omitting the key, and optString then
                    // returns an empty string. Turning blank values back into null restores the
                    // original null.
                    val avatar = obj.optString("avatar").takeIf { !it.isBlank() }
                    val profile = Profile(id = id, name = name, avatar = avatar, isDefault = obj.optBoolean("isDefault"))
                    // Entries with a blank or missing id are dropped, even though a Profile object
                    // has already been built for them.
                    if (id.isBlank()) null else profile
                }
            } catch (e: Exception) {
                // Malformed JSON makes the whole cache count as empty instead of keeping the
                // entries parsed so far.
                emptyList()
            }
        }
        mutableStateOf(cached)
    }
    val activeProfileId = remember { mutableStateOf(activeProfileStore.getActiveProfileId()) }
    val showCreateProfileDialog = remember { mutableStateOf(false) }
    val newProfileName = remember { mutableStateOf("") }
    val editingProfile = remember { mutableStateOf<Profile?>(null) }
    val deletingProfile = remember { mutableStateOf<Profile?>(null) }
    val editProfileName = remember { mutableStateOf("") }
    val profileError = remember { mutableStateOf<String?>(null) }
    // Starts true when the cache had profiles, so the cached list can show before the network load
    // ends. loadProfiles sets it true on both of its return paths.
    val profilesLoaded = remember { mutableStateOf(profiles.value.isNotEmpty()) }

    // Keyed on Unit, so the load runs once per entry into composition and is cancelled if the
    // screen leaves while it is still fetching.
    LaunchedEffect(Unit) {
        loadProfiles(
            sessionManager,
            activeProfileStore,
            profilesLoaded,
            profilesRepository,
            profiles,
            activeProfileId,
            context
        )
    }

    val prefsContext = LocalContext.current
    val syncPrefs = remember { prefsContext.getSharedPreferences("radiovision_sync", 0) }
    // The stored value is epoch milliseconds, and 0 stands for never synced.
    val lastSync = remember { mutableStateOf(syncPrefs.getLong("last_account_sync", 0L)) }
    // Keyed on lastSync.value, so the label is rebuilt only when a new sync time is written into
    // that state.
    val lastSyncText = remember(lastSync.value) {
        if (lastSync.value == 0L) {
            prefsContext.getString(R.string.acc_never_synced)
        } else {
            // The pattern puts the day first and uses a 24-hour clock. It formats in the device's
            // default time zone and locale.
            prefsContext.getString(
                R.string.acc_last_sync,
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(lastSync.value))
            )
        }
    }

    // The content receives innerPadding so it is laid out below the top bar and clear of the
    // snackbar area.
    Scaffold(
        topBar = { AccountTopBar(onClose) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        AccountScreenContent(
            innerPadding,
            onManageProfiles,
            displayName,
            email,
            onLogout,
            photoUrl,
            profilesLoaded,
            profiles,
            activeProfileStore,
            prefsContext,
            activeProfileId,
            editingProfile,
            showCreateProfileDialog,
            scope,
            sessionManager,
            profilesRepository,
            context,
            newProfileName,
            editProfileName,
            deletingProfile,
            profileError,
            showLogoutDialog,
            syncManager,
            syncPrefs,
            lastSyncText,
            isSyncing,
            snackbarHostState,
            syncProgress,
            syncPhase,
            lastSync,
            deleteConfirmText,
            showDeleteDialog,
            onLogoutAllDevices,
            onDeleteAccount
        )
    }
}

/**
 * The circle becomes clickable when either callback is given. An avatar with only onLongClick
 * still gets a click handler, which does nothing.
 */
@Composable
fun ProfileAvatar(
    name: String,
    isSelected: Boolean,
    bgColor: Color? = null,
    icon: ImageVector? = null,
    imageUrl: String? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Clipping before the click modifier keeps the touch feedback inside the circle. The
        // border comes after the background, so the selection ring is drawn over the fill.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .then(
                    if (onClick != null || onLongClick != null)
                        Modifier.combinedClickable(
                            onLongClick = onLongClick,
                            onClick = { onClick?.invoke() }
                        )
                    else Modifier
                )
                .background(bgColor ?: MaterialTheme.colorScheme.surfaceVariant)
                .then(
                    if (isSelected)
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    else Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            // An image URL takes priority over an icon. The initial of the name, in white, shows
            // only when neither is given.
            when {
                imageUrl != null -> {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = name,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                    )
                }
                icon != null -> {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                else -> {
                    Text(
                        text = initialOf(name),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * A disabled row is still drawn but at 38% opacity, and it gets no click modifier, so taps do
 * nothing. Padding is applied after clickable, so the whole padded row is the touch target.
 */
@Composable
fun AccountItem(
    icon: ImageVector,
    title: String,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    titleColor: Color = MaterialTheme.colorScheme.onBackground,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.38f)
            .then(if (onClick != null && enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconTint
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = title,
            color = titleColor,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.headingFamily,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

/**
 * Both the dismiss and confirm handlers are empty, so the user cannot close the dialog. It stays
 * until the caller stops composing it. progress is expected in the 0 to 1 range used by
 * LinearProgressIndicator.
 */
@Composable
fun SyncProgressDialog(progress: Float, phase: String) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = {
            Text(stringResource(R.string.acc_sync_title))
        },
        text = {
            Column {
                Text(phase)
                Spacer(modifier = Modifier.height(12.dp))
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    )
}

/**
 * Fetches shared profiles for the current session, updates the shown list and the active id, marks
 * loading done, then persists the list. Without a session it only marks loading done and leaves
 * both the list and the cache untouched.
 */
suspend fun loadProfiles(
    sessionManager: SessionStore,
    activeProfileStore: ActiveProfileStore,
    profilesLoaded: MutableState<Boolean>,
    profilesRepository: ProfileRemoteSource,
    profiles: MutableState<List<Profile>>,
    activeProfileId: MutableState<String?>,
    context: Context
) {
    val session = sessionManager.getSession()
    if (session == null) {
        profilesLoaded.value = true
        return
    }
    // A failed result is treated the same as an empty list, so a network error does not clear
    // profiles already on screen.
    val fetched = withContext(Dispatchers.IO) { profilesRepository.getSharedProfiles(session).getOrDefault(emptyList()) }
    // Keep the cached list when the server returns nothing
    if (fetched.isNotEmpty() || profiles.value.isEmpty()) {
        // For example, a cache of 2 profiles and a fetch of 0 keeps the 2, while a cache of 0 and
        // a fetch of 0 sets an empty list.
        profiles.value = fetched
    }
    // Re-read from the store, not derived from the fetched list, so it reflects whatever id the
    // store holds once the fetch ends.
    activeProfileId.value = activeProfileStore.getActiveProfileId()
    profilesLoaded.value = true
    // The cache is rewritten from the displayed list, so an empty fetch keeps the cached profiles
    // stored while they stay on screen.
    withContext(Dispatchers.IO) {
        val array = JSONArray()
        // When a profile's avatar is null, JSONObject.put removes the "avatar" key. The reader in
        // AccountScreen then turns the missing value back into null.
        profiles.value.forEach { profile ->
            array.put(
                JSONObject()
                    .put("id", profile.id)
                    .put("name", profile.name)
                    .put("avatar", profile.avatar)
                    .put("isDefault", profile.isDefault)
            )
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // read in this process sees the new JSON.
        context.getSharedPreferences("radiovision_profiles_cache", 0)
            .edit()
            .putString("profiles_json", array.toString())
            .apply()
    }
}

/**
 * Starts the package's launch activity and then ends the process with exit code 0. The exit comes
 * last so the start request is sent before the process stops.
 */
fun restartApp(context: Context) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes the existing
    // activities, so the app reopens on a fresh task.
    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    context.startActivity(intent)
    Runtime.getRuntime().exit(0)
}
