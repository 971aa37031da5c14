/*
 * Builds the Compose screens of a friends feature: a hub that groups the user's connections by
 * relation, a search screen for adding people, a detail screen showing what a friend shares, and a
 * sharing-settings screen. Each screen composable keeps its data in remembered MutableState
 * holders and starts loading inside a LaunchedEffect. It then passes those holders to helper
 * composables and suspend functions that fill them, so the UI recomposes as values arrive. Smaller
 * building blocks draw rows, poster grids, tabs, toggles and empty placeholders. All remote access
 * goes through the ConnectionCounter passed into each screen.
 */
package friends.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.theme.AppColors
import app.model.Movie
import app.model.Series
import app.remote.RemoteFriend
import app.remote.RemoteFriendSearchResult
import app.sync.ConnectionCounter
import app.sync.FriendLists
import app.ui.common.MediaTabRow
import app.main.StateUpdateCoroutine
import app.sync.SyncActionCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val noFlags = 0

/**
 * The accent colour pair is read once from AppColors and passed to MediaTabRow as its accent in
 * SectionTabs.
 */
private val gradientStart = AppColors.accentStart
private val gradientEnd = AppColors.accentEnd

/**
 * Every holder below is remembered, so it survives recomposition but resets to its initial value
 * when the screen leaves composition and comes back.
 */
@Composable
fun AddFriendScreen(repo: ConnectionCounter, onClose: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    val usernameInput = remember { mutableStateOf("") }
    val searchResults = remember { mutableStateOf(emptyList<RemoteFriendSearchResult>()) }
    val candidate = remember { mutableStateOf(false) }
    val protectionMsg = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val success = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Keyed on Unit, so the own-profile check runs once each time the screen enters composition
    // and not on every recomposition. It receives the error holder so it can show a message.
    LaunchedEffect(Unit) {
        checkOwnProfile(repo, error)
    }
    // Re-runs the search every time the typed username changes
    LaunchedEffect(usernameInput.value) {
        // LaunchedEffect cancels the coroutine for the previous key before it starts a new one. A
        // search still running for older text is therefore dropped once the user types again, and
        // only the latest text can fill the results.
        searchUsers(repo, usernameInput, searchResults, candidate)
    }
    Scaffold(
        topBar = { AddFriendTopBar(onClose) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        AddFriendContent(usernameInput, success, candidate, searchResults, coroutineScope, repo, protectionMsg, context, error)(padding)
    }
}

/**
 * Draws a 44dp circle. Only a url that starts with "http" (which includes "https") is loaded
 * through Coil. A null, empty or other value shows a Person icon tinted with the primary colour
 * instead.
 */
@Composable
fun Avatar(url: String?, name: String) {
    val size = Modifier.size(44.dp).clip(CircleShape)
    Box(modifier = size, contentAlignment = Alignment.Center) {
        if (url != null && url.startsWith("http")) {
            AsyncImage(
                model = url,
                contentDescription = name,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Box(modifier = Modifier.fillMaxSize().clip(CircleShape), contentAlignment = Alignment.Center) {
                    Icon(
                        Icons.Default.Person,
                        null,
                        tint = MaterialTheme.colorScheme.primary
                    )
            }
        }
    }
}

/**
 * Uses fillMaxWidth rather than fillMaxSize, so the spinner sits centred horizontally with 32dp
 * padding and can be placed inside a list or column.
 */
@Composable
fun CenteredSpinner() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
}

/**
 * Fills and centres in the space it is given. An empty subtitle skips both the spacer and the
 * second text, which is how SectionTabs shows a title-only placeholder.
 */
@Composable
fun EmptyState(title: String, subtitle: String) {
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            if (subtitle.isNotEmpty()) {
                Spacer(Modifier.size(8.dp))
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
}

@Composable
fun FriendDetailScreen(
    repo: ConnectionCounter,
    friend: RemoteFriend,
    onClose: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit
) {
    val isLoading = remember { mutableStateOf(true) }
    val snapshot = remember { mutableStateOf<FriendLists?>(null) }
    val selected = remember { mutableStateOf<FriendSectionItem?>(null) }

    // Keyed on friend.id, so showing a different friend in the same composition starts a fresh
    // load. The isLoading and snapshot holders are handed over to be filled.
    LaunchedEffect(friend.id) {
        loadFriendSnapshot(repo, friend, isLoading, snapshot)
    }

    // Only the sections the friend chose to share are shown
    val sections = buildList {
            // The list is rebuilt on every recomposition. While the snapshot is still null, the
            // early return leaves it empty. For example, shareFavorites and shareCustomLists set
            // with two custom lists gives three sections: Favoritos, then the two lists in their
            // given order.
            val snap = snapshot.value ?: return@buildList
            if (snap.shareFavorites) {
                // The shareFavorites flag controls both favourite movies and favourite series. A
                // null list in the snapshot becomes an empty list so the section still appears.
                add(FriendSectionItem("Favoritos", Icons.Default.Favorite, snap.movieFavorites ?: emptyList(), snap.seriesFavorites ?: emptyList()))
            }
            if (snap.shareWatched) {
                add(FriendSectionItem("Ya la he visto", Icons.Default.Bookmark, snap.watchedMovies ?: emptyList(), snap.watchedSeries ?: emptyList()))
            }
            if (snap.shareCustomLists) {
                (snap.customLists ?: emptyList()).forEach { list ->
                    add(FriendSectionItem(list.name, Icons.Filled.PlaylistPlay, list.movies, list.series))
                }
            }
    }

    Scaffold(
        topBar = { FriendDetailTopBar(friend, selected, onClose) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        FriendDetailBody(padding, sections, friend, onMovieClick, onSeriesClick, isLoading, snapshot, selected)
    }
}

@Composable
fun FriendRow(
    friend: RemoteFriend,
    onClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)?
) {
    // With a null onClick no clickable modifier is added, so the row has no ripple and no tap
    // target. Because clickable comes before padding, the tappable area includes the 10dp vertical
    // padding.
    val modifier = Modifier
        .fillMaxWidth()
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .padding(vertical = 10.dp)
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Avatar(friend.avatar, friend.name)
            Spacer(Modifier.size(12.dp))
            // The weight lets the name column take the remaining width, which keeps the optional
            // actions slot pinned to the end. The name is cut to one line.
            Column(modifier = Modifier.weight(1f)) {
                Text(friend.name, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold, maxLines = 1)
                val handle = friend.handle
                // The handle line appears only when a handle exists and is shown with a leading
                // "@".
                if (handle != null) {
                    Text(
                        "@$handle",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            if (actions != null) actions()
        }
}

@Composable
fun FriendsHubScreen(
    repo: ConnectionCounter,
    onClose: () -> Unit,
    onAddFriend: () -> Unit,
    onShareSettings: () -> Unit,
    onOpenFriend: (RemoteFriend) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(true) }
    val friends = remember { mutableStateOf<List<RemoteFriend>>(emptyList()) }

    LaunchedEffect(Unit) {
        fetchFriends(repo, isLoading, friends)
    }

    // The relation string splits the single list into four groups, filtered again from
    // friends.value on each recomposition. A friend whose relation matches none of the four
    // strings appears in no group.
    val incoming = friends.value.filter { it.relation == "incoming" }
    val friendsList = friends.value.filter { it.relation == "friends" }
    val outgoing = friends.value.filter { it.relation == "outgoing" }
    val blocked = friends.value.filter { it.relation == "blocked" }

    Scaffold(
        topBar = { FriendsHubTopBar(onClose, onShareSettings) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        FriendsHubContent(padding, onAddFriend, incoming, coroutineScope, repo, friendsList, onOpenFriend, outgoing, blocked, isLoading, friends)
    }
}

@Composable
fun PosterGrid(items: List<PosterItem>) {
    // Uses three fixed columns with 10dp gaps. Each item's own onClick lambda is handed to its
    // PosterTile, so the grid needs no knowledge of movies or series.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(items) { item ->
            PosterTile(item.posterUrl, item.name, item.onClick)
        }
    }
}

/** A 2:3 poster that opens its title; without an http url the name stands in the tile. */
@Composable
fun PosterTile(posterUrl: String?, name: String, onClick: () -> Unit) {
    Box(
        Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (posterUrl != null && posterUrl.startsWith("http")) {
            AsyncImage(model = posterUrl, contentDescription = name, modifier = Modifier.fillMaxSize())
        } else {
            Text(name, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, modifier = Modifier.padding(8.dp))
        }
    }
}

@Composable
fun SearchResultRow(result: RemoteFriendSearchResult, onAdd: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(result.avatar, result.name)
        Spacer(Modifier.size(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(result.name, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.SemiBold, maxLines = 1)
            val handle = result.handle
            if (handle != null) {
                Text(
                    "@$handle",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The trailing element depends on the relation: a label for "friends", "outgoing" and
        // "blocked", and a filled Aceptar button for "incoming". Any other value, including none,
        // gets an outlined Añadir button. Both buttons call the same onAdd, so the caller decides
        // whether that accepts or sends a request.
        when (result.relation) {
            "friends" -> Text(
                "Amigos",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
            "outgoing" -> Text(
                "Pendiente",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            "incoming" -> Button(onClick = onAdd) { Text("Aceptar") }
            "blocked" -> Text(
                "Bloqueado",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
            else -> OutlinedButton(onClick = onAdd) { Text("Añadir") }
        }
    }
}

@Composable
fun SectionCard(title: String, icon: ImageVector, onClick: () -> Unit) {
            // Clipping comes before clickable so the ripple follows the rounded corners. Padding
            // comes after so the whole padded card responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    icon,
                    null,
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.size(12.dp))
                Text(
                    title,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium
                )
            }
}

@Composable
fun SectionLabel(text: String) {
        // The 16dp top padding separates one group of rows from the previous one.
        Text(
            text,
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )
}

@Composable
fun SectionTabs(
    movies: List<Movie>,
    series: List<Series>,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit
) {
    // Index 0 is the Series tab and 1 is Películas, matching the order of titles passed to
    // MediaTabRow. The choice lives only in this instance and starts on Series.
    var selectedTab by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each label carries its count. For example, 4 series and no movies gives "Series (4)" and
        // "Películas (0)". The pair order must stay in line with the index check below.
        val total = "Series (${series.size})" to "Películas (${movies.size})"
        MediaTabRow(
            tabs = listOf(total.first, total.second),
            selectedIndex = selectedTab,
            onSelect = { selectedTab = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            colors = listOf(gradientStart, gradientEnd)
        )
        // Any index other than 0 shows movies. An empty list shows a title-only EmptyState instead
        // of a grid.
        if (selectedTab == 0) {
            if (series.isEmpty()) EmptyState("Sin series", "") else PosterGrid(
                series.map { item ->
                    PosterItem(item.posterUrl, item.name) { onSeriesClick(item) }
                }
            )
        } else {
            if (movies.isEmpty()) EmptyState("Sin películas", "") else PosterGrid(
                movies.map { movie ->
                    PosterItem(movie.posterUrl, movie.name) { onMovieClick(movie) }
                }
            )
        }
    }
}

@Composable
fun ShareSettingsScreen(repo: ConnectionCounter, onClose: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Before loading finishes, the toggles show these defaults: watched sharing on, the rest off.
    // isSaving is a nullable String rather than a Boolean.
    val isLoadingProfile = remember { mutableStateOf(true) }
    val username = remember { mutableStateOf("") }
    val displayName = remember { mutableStateOf<String?>(null) }
    val avatarUrl = remember { mutableStateOf<String?>(null) }
    val shareWatched = remember { mutableStateOf(true) }
    val shareCustomLists = remember { mutableStateOf(false) }
    val movieFavorites = remember { mutableStateOf(false) }
    val babyMode = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        // Runs once per entry into composition and fills every profile and toggle holder,
        // including isLoadingProfile.
        loadShareSettings(repo, username, displayName, avatarUrl, shareWatched, shareCustomLists, movieFavorites, babyMode, isLoadingProfile)
    }
    Scaffold(
        topBar = { ShareSettingsAppBar(onClose) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        ShareSettingsContent(isLoadingProfile, coroutineScope, repo, username, isSaving, displayName, shareCustomLists, movieFavorites, babyMode, shareWatched, context, avatarUrl)(padding)
    }
}

/**
 * Stateless: the Switch shows the checked value passed in and only reports changes. The caller
 * must update its own state for the switch to move.
 */
@Composable
fun ToggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Medium)
                if (subtitle.isNotEmpty()) {
                    Text(
                        subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
}

/** The search of AddFriendScreen: SaveUsernameAction's branch 0 over the typed text. */
@Suppress("UNCHECKED_CAST")
suspend fun searchUsers(
    repo: ConnectionCounter,
    query: State<String>,
    results: MutableState<List<RemoteFriendSearchResult>>,
    loading: MutableState<Boolean>,
) = SaveUsernameAction(repo, query, results as MutableState<Any?>, loading as MutableState<Any?>, 0).run()

/**
 * Sets loading to true before the call so a repeat fetch shows the spinner again. The result
 * replaces the whole list. If listFriends throws, the exception reaches the caller, loading stays
 * true and the previous list is kept.
 */
suspend fun fetchFriends(repo: ConnectionCounter, loading: MutableState<Boolean>, friends: MutableState<List<RemoteFriend>>) {
    loading.value = true
    friends.value = repo.listFriends()
    loading.value = false
}

/** The top bar of the friends screens: [title], one navigation icon, the background's colours. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FriendsTopBar(
    title: @Composable () -> Unit,
    navIcon: ImageVector,
    navLabel: String,
    onNav: () -> Unit,
    actions: @Composable () -> Unit = {},
) {
    val colors = MaterialTheme.colorScheme
    TopAppBar(
        title = title,
        navigationIcon = { IconButton(onClick = onNav) { Icon(navIcon, navLabel) } },
        actions = { actions() },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.background,
            titleContentColor = colors.onBackground,
            navigationIconContentColor = colors.onBackground,
        ),
    )
}

@Composable
fun FriendsHubTopBar(onClose: () -> Unit, onShareSettings: () -> Unit) =
    FriendsTopBar({ Text("Amigos") }, Icons.Default.Close, "Cerrar", onClose) {
        IconButton(onClick = onShareSettings) { Icon(Icons.Default.Settings, "Qué comparto") }
    }

@Composable
fun AddFriendTopBar(onClose: () -> Unit) =
    FriendsTopBar({ Text("Añadir amigo") }, Icons.AutoMirrored.Filled.ArrowBack, "Atrás", onClose)

@Composable
fun ShareSettingsAppBar(onClose: () -> Unit) =
    FriendsTopBar({ Text("Qué comparto") }, Icons.AutoMirrored.Filled.ArrowBack, "Atrás", onClose)

/** Back leaves an open section for the section picker first, then the screen. */
@Composable
fun FriendDetailTopBar(friend: RemoteFriend, selected: MutableState<FriendSectionItem?>, onClose: () -> Unit) =
    FriendsTopBar({ FriendNameText(friend, selected) }, Icons.AutoMirrored.Filled.ArrowBack, "Atrás", {
        if (selected.value != null) selected.value = null else onClose()
    })

/** AddFriendScreen's own friend code, to share: StateUpdateCoroutine's mode 1. */
@Suppress("UNCHECKED_CAST")
suspend fun checkOwnProfile(repo: ConnectionCounter, myCode: MutableState<String?>) =
    StateUpdateCoroutine(1, repo, mutableStateOf(""), myCode as MutableState<Any?>).run()

/** What [friend] shares (SyncActionCoroutine's case 1); a null snapshot is the load error. */
suspend fun loadFriendSnapshot(
    repo: ConnectionCounter,
    friend: RemoteFriend,
    isLoading: MutableState<Boolean>,
    snapshot: MutableState<FriendLists?>,
) {
    isLoading.value = true
    snapshot.value = withContext(Dispatchers.IO) { SyncActionCoroutine(1, repo, friend.id)() as FriendLists? }
    isLoading.value = false
}

/** Fills the share screen's holders from the active profile; they keep their defaults when the call fails. */
suspend fun loadShareSettings(
    repo: ConnectionCounter,
    username: MutableState<String>,
    currentUsername: MutableState<String?>,
    friendCode: MutableState<String?>,
    allowSearch: MutableState<Boolean>,
    shareFavorites: MutableState<Boolean>,
    shareWatched: MutableState<Boolean>,
    shareLists: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) { repo.streamLookupRange() }?.let {
        username.value = it.handle.orEmpty()
        currentUsername.value = it.handle
        friendCode.value = it.friendCode
        allowSearch.value = it.discoverable
        shareFavorites.value = it.shareFavorites
        shareWatched.value = it.shareWatched
        shareLists.value = it.shareCustomLists
    }
    loading.value = false
}
