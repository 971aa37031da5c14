package app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.NavDisplay
import app.auth2.SessionStore
import app.catalog.AuthViewModel
import app.catalog.CategorySeriesViewModel
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.SearchViewModel
import app.catalog.SeriesViewModel2
import app.navigation.ActorEntry
import app.navigation.CategoryEvent
import app.navigation.SeriesEvent
import app.storage.UpdateController
import app.storage.UpdateInstaller
import app.ui.main.TopAppBarActions
import app.ui.main.LogoTitleContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import app.ui.nav.DiscoverRoute
import app.ui.nav.IndexedRoute
import app.ui.nav.ProviderSetupRoute
import app.ui.nav.HiddenCategoriesRoute
import app.ui.nav.SearchRoute
import app.search.ui.SearchScreen
import app.favorites.ui.FavoritesMode
import app.favorites.ui.FavoritesScreen
import app.model.Movie
import app.model.Series
import app.license.LicenseSettingsScreen
import app.ui.settings.IptvSettingsScreen
import app.ui.settings.IptvSourcesScreen
import app.ui.settings.LegalDocument
import app.ui.settings.LocalSettingsPageOpener
import app.ui.settings.LegalDocumentScreen
import app.ui.settings.NotificationSettingsScreen
import app.ui.settings.SavedScreen
import app.ui.settings.StremioSettingsScreen
import app.ui.settings.VideoPlayerSettingsScreen
import app.ui.settings.showAppUpdateDialogs
import app.ui.nav.SavedRoute
import app.recording2.BlockUrls
import ui.catalog.ActorCatalogResults
import app.remote.ProfileRemoteSource
import app.remote.RealtimeSubscriber
import app.remote.SharedProfile
import app.sync.ActiveProfileStore
import app.sync.DefaultProfileSaver
import app.sync.SyncManager
import app.ui.main.DefaultProfileGate
import app.ui.main.MainTab
import app.ui.main.LibraryFilter
import ui.catalog.AvisosScreen
import ui.catalog.CatalogScreen
import ui.catalog.WatchedContentScreen
import androidx.compose.foundation.lazy.rememberLazyListState
import app.ui.main.MainTabsNavigationBarContent
import app.ui.main.ProfileGateScreen
import app.catalog.ChannelsViewModel
import app.catalog.LicenseViewModel
import app.license.LicenseBlockScreen
import license.TrialActive
import app.support.ProviderSetupScreen
import app.sync.CatalogHolder
import app.model.Channel2
import app.model.WatchProgress
import app.model.ContentType
import app.model.ItemType
import app.ui.nav.AddFriendRoute
import app.ui.nav.FriendsHubRoute
import app.ui.nav.ShareSettingsRoute
import friends.screens.AddFriendScreen
import friends.screens.FriendDetailScreen
import friends.screens.FriendsHubScreen
import friends.screens.ShareSettingsScreen
import com.dortedor.lovercast.android.MainActivity
import app.sync.QueueStore
import app.ui.movies.ActionCallback
import app.ui.movies.MovieDetailScreen
import app.ui.series.SeriesScreen
import app.sync.PlaybackHistory
import app.model.VodCategory
import app.ui.series.SeriesDetailScreen
import app.ui.movies.MoviesScreen
import app.ui.player.LivePlayback
import app.ui.player.PlayerScreen
import app.ui.player.miniPlayerOverlay
import app.ui.main.WhatsNewDialog
import app.video.VideoPlayerScreen
import org.koin.compose.viewmodel.koinViewModel
import ui.channels.TvTabScreen
import org.koin.compose.koinInject
import ui.auth.LoadingScreen
import ui.auth.LoginScreen
import ui.genres.GenresSyncEffect
import app.catalog.CategoryOrderViewModel
import app.catalog.WatchProgressViewModel
import app.sync.CatalogLibraryStore
import app.ui.items.TopMovieItem
import app.ui.items.TopSeriesItem
import app.ui.movies.ContextActionLambda
import ui.catalog.CustomListDetailScreen
import ui.catalog.historyScreen
import ui.catalog.myListsScreen
import app.account.ui.AccountScreen
import app.catalog.Unauthenticated
import snackbar.SnackbarController
import androidx.compose.material3.SnackbarHost
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.currentComposer
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.WatchProgressStore

/**
 * The root of the UI under MainActivity's snackbar: the startup gates in order (the sync splash,
 * sign-in, the profile pick), then the four tabs with the back stack of
 * typed keys ([navItems]) drawn over them. [onRefreshSession] re-reads the licence after a sign-in.
 */
@Composable
fun radioVisionNavHost(authViewModel: AuthViewModel, onRefreshSession: () -> Any?) {
    val context = LocalContext.current
    val syncManager = koinInject<SyncManager>()
    val activeProfileStore = koinInject<ActiveProfileStore>()
    val sessionStore = koinInject<SessionStore>()
    val profileSource = koinInject<ProfileRemoteSource>()
    val saveProfile = koinInject<DefaultProfileSaver>()

    val ready = rememberSaveable { mutableStateOf(false) }
    val signedIn = remember { mutableStateOf(authViewModel.authRepository.getSession() != null) }
    val profileResolved = remember { mutableStateOf(false) }
    val catalogHolder = koinInject<CatalogHolder>()
    val setupSkipped = rememberSaveable { mutableStateOf(false) }
    val profileChoices = remember { mutableStateOf<List<SharedProfile>?>(null) }
    val realtime = koinInject<RealtimeSubscriber>()

    // While signed in, a change to the user's preferences row re-pulls them from the cloud.
    LaunchedEffect(signedIn.value) {
        sessionStore.getSession()?.let { session ->
            realtime.subscribe(session.userId, null) { syncManager.reloadFromCloud() }
        }
    }

    // A log out, a deletion or an expired session turns the view model Unauthenticated: the sign-in shows.
    // What the sign-out branch of the first commit's session switch (SessionSyncJob, out of the build) resets for the
    // next user joins it: the active profile, the profile gate (GenresSyncEffect turned off) and the progress stores.
    val authState = authViewModel.state.collectAsState()
    val progressStores = listOf(koinInject<app.sync.CacheStore>()::clear, koinInject<app.sync.CatalogLocalStore>()::clear, koinInject<app.sync.CacheStore2>()::clear)
    LaunchedEffect(authState.value) {
        if (authState.value != Unauthenticated || !signedIn.value) return@LaunchedEffect
        signedIn.value = false
        activeProfileStore.setActiveProfileId(null)
        GenresSyncEffect(false, profileResolved, profileChoices, sessionStore, profileSource, saveProfile)
        progressStores.forEach { it() }
    }

    when {
        !ready.value -> LoadingScreen(syncManager) { ready.value = true }
        !signedIn.value -> LoginScreen(onAuthenticated = {
            onRefreshSession()
            signedIn.value = true
            // The splash pulled before there was a session: it runs again to bring the account's cloud data in.
            ready.value = false
        }, viewModel = authViewModel)
        !profileResolved.value -> {
            // Saves the default profile, or leaves the shared profiles to pick from.
            LaunchedEffect(Unit) {
                GenresSyncEffect(true, profileResolved, profileChoices, sessionStore, profileSource, saveProfile)
            }
            profileChoices.value?.let { profiles ->
                ProfileGateScreen(profiles, activeProfileStore.getActiveProfileId()) { picked ->
                    // The stores were opened for the active profile: another one restarts the app on it (ActionCallback kind 17).
                    if (picked.id != activeProfileStore.getActiveProfileId()) ActionCallback(activeProfileStore, context, 17)(picked.id)
                    activeProfileStore.setActiveProfileId(picked.id)
                    DefaultProfileGate.resolved = true
                    profileResolved.value = true
                }
            }
        }
        // The first-source gate: with no active provider the setup form shows until a source is
        // added or the user skips to explore without one.
        catalogHolder.getActiveProvider() == null && !setupSkipped.value ->
            ProviderSetupScreen(onSuccess = { setupSkipped.value = true }, onSkip = { setupSkipped.value = true }, onBack = null)
        else -> mainTabs(context, signedIn, authViewModel, setupSkipped)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun mainTabs(context: Context, signedIn: MutableState<Boolean>, authViewModel: AuthViewModel, setupSkipped: MutableState<Boolean>) {
    val prefs = remember(context) { context.getSharedPreferences("radiovision_prefs", Context.MODE_PRIVATE) }
    val tabState: MutableState<MainTab> = rememberSaveable {
        mutableStateOf(MainTab.entries.firstOrNull { it.name == prefs.getString("start_tab", null) } ?: MainTab.HOME)
    }
    // The logo title's (LogoTitleContent) menu flag and reload key; the phone root draws no menu or TV sheet, so both flags share one state.
    val logoMenu = remember { mutableStateOf(false) }
    val logoReload = remember { mutableStateOf(0) }
    val navItems: SnapshotStateList<Any> = remember { mutableStateListOf() }
    val listState = remember { mutableStateOf<Any?>(null) }
    val dialogState = remember { mutableStateOf<Any?>(null) }
    val pendingState = remember { mutableStateOf<Any?>(null) }
    // The live channel playing and the VOD item playing: each player is drawn over the tabs while
    // its state is set. A pick made while the licence is not active raises licencePending instead.
    val selectedChannel = remember { mutableStateOf<Channel2?>(null) }
    // The live channel the player left while it played (its back, or ⋮ to the TV tab): the mini player shows it over the pages and tabs.
    val miniChannel = remember { mutableStateOf<Channel2?>(null) }
    val resultState = remember { mutableStateOf<WatchProgress?>(null) }
    val licencePending = remember { mutableStateOf(false) }
    val session = koinViewModel<LivePlayback>()
    val history = koinInject<PlaybackHistory>()
    val channelsViewModel = koinViewModel<ChannelsViewModel>()
    val licenseViewModel = koinViewModel<LicenseViewModel>()
    val licenseState = licenseViewModel.licenseStatus.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val onChannelSelected = remember {
        ChannelSelectHandler(session, history, selectedChannel as MutableState<Channel2>, licenseState, licencePending, 0)
    }
    // The hosts of the actor (0), discover (1), movie category (2), series category (3) and
    // settings hub (4) entries; the discover page's genre name and tab, the actor pages' results.
    val discoverViewModel = koinViewModel<DiscoverViewModel>()
    val searchViewModel = koinViewModel<SearchViewModel>()
    val moviesViewModel = koinViewModel<SeriesViewModel2>()
    val seriesViewModel = koinViewModel<CategorySeriesViewModel>()
    val updateScope = rememberCoroutineScope()
    val updateInstaller = koinInject<UpdateInstaller>()
    // The account page's log out, log out everywhere and delete account (LogoutAction 0, 1, 2) are
    // carried out by DialogAction once their flag rises; each ends at the sign-in, a refused deletion with a message.
    val authAction = remember { mutableStateOf<Any?>(AuthAction.LOGOUT) }
    val authPending = remember { mutableStateOf<Any?>(false) }
    val accountActions = remember { List(3) { LogoutAction(navItems, session, selectedChannel, authAction, authPending, it) } }
    val carryOut = remember { DialogAction(authViewModel, authAction, authPending, 0) }
    LaunchedEffect(authPending.value) { if (authPending.value == true) carryOut() }
    val updateController = remember { UpdateController(updateInstaller, updateScope) }
    val genreName = remember { mutableStateOf<String?>(null) }
    val genresTab = remember { mutableStateOf(GenresTab.MOVIES) }
    // The HOME tab's page: the catalogue (ALL) or a library page it opens.
    val homeFilter = rememberSaveable { mutableStateOf(LibraryFilter.ALL) }
    val customList = rememberSaveable { mutableStateOf<String?>(null) }
    // An availability alert's notification opens the HOME tab's alerts page.
    val openAlert = (context as? MainActivity)?.openAlertState
    LaunchedEffect(openAlert?.value) {
        if (openAlert?.value != null) {
            tabState.value = MainTab.HOME
            homeFilter.value = LibraryFilter.NOTIFICATIONS
            openAlert.value = null
        }
    }
    val navContents = remember {
        listOf(
            RadioVisionNavContent(mutableStateMapOf<String, ActorCatalogResults>(), navItems, discoverViewModel, genreName, searchViewModel),
            RadioVisionNavContent(navItems, discoverViewModel, genreName, searchViewModel, genresTab, 1),
            RadioVisionNavContent(navItems, discoverViewModel, genreName, searchViewModel, moviesViewModel, 2),
            RadioVisionNavContent(navItems, discoverViewModel, genreName, searchViewModel, seriesViewModel, 3),
            RadioVisionNavContent(navItems, updateController, prefs, signedIn, tabState),
        )
    }
    // The pages of a title known only by its TMDB data (MediaDetailContent): 0 a movie, 1 a series.
    val alertStore = koinInject<CatalogLibraryStore>()
    val alerts = alertStore.observeLibrary().collectAsState()
    val detailContents = remember { listOf(0, 1).map { MediaDetailContent(navItems, discoverViewModel, genreName, searchViewModel, genresTab, alertStore, alerts, it) } }
    // A deep link (MainActivity.deepLinkState) navigates once the tabs show: nothing holds it back
    // here (busy stays false), and the player's sheets the root doesn't draw share one closed state.
    val panelItems = remember { mutableStateListOf<Any>() }
    val busy = remember { mutableStateOf(false) }
    val noSheet = remember { mutableStateOf<Any?>(null) }
    val remoteSource = koinInject<CatalogRemoteSource>()
    val seriesSource = koinInject<DataRepository>()
    val queue = koinInject<QueueStore>()
    val progressStore = koinInject<WatchProgressStore>()
    // While something plays, a licence that is no longer active stops it and raises the licence block,
    // which its return to active lowers (ResetStateCoroutine).
    val playing = selectedChannel.value != null || resultState.value != null || (miniChannel.value != null && session.player != null)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(playing, licenseState.value, block = ResetStateCoroutine(playing, licenseState, session, selectedChannel, resultState,
        noSheet, noSheet, noSheet, licencePending, null) as suspend CoroutineScope.() -> Unit)
    (context as? MainActivity)?.let { activity ->
        // Each link is taken in turn and its load runs to its end: clearing the link doesn't restart this effect.
        LaunchedEffect(activity) { snapshotFlow { activity.deepLinkState.value }.collect { link ->
            navigationEventCoroutine(link?.toTopEvent(), activity, busy, remoteSource, navItems, seriesSource, panelItems,
                session, selectedChannel, noSheet, noSheet, noSheet, noSheet, dialogState, resultState, history, remoteSource, queue,
                licenseState, licencePending, tabState, progressStore)
        } }
    }
    // The settings hub's update check and its download show in these dialogs, over every page.
    showAppUpdateDialogs(updateController)
    // The welcome and what's-new dialog of the tabs (MainTabsContainerScreen's showWelcome) shows until its button stores the flag.
    val showWelcome = remember { mutableStateOf(!prefs.getBoolean("whats_new_shown_1.46.0", false)) }
    if (showWelcome.value) WhatsNewDialog { prefs.edit().putBoolean("whats_new_shown_1.46.0", true).apply(); showWelcome.value = false }

    if (licencePending.value) {
        LicenseBlockScreen(licenseState.value, licenseViewModel) { licencePending.value = false }
        return
    }
    selectedChannel.value?.let { ch ->
        val leave = { miniChannel.value = ch.takeIf { session.player?.playWhenReady == true }; selectedChannel.value = null }
        PlayerScreen(ch.streamUrl, ch.name, ch, onBack = leave, onFavoriteToggle = { channelsViewModel.toggleFavorite(ch) },
            onChannelChange = { selectedChannel.value = it }, onMoreClick = { leave(); tabState.value = MainTab.TV })
        return
    }
    // A Stremio link that Torrentio doesn't resolve opens in the Stremio app (the player's "Abrir en Stremio").
    resultState.value?.let { p ->
        VideoPlayerScreen(p.streamUrl, p.title, onClose = { resultState.value = null }, contentId = p.id, contentType = p.type,
            onOpenStremio = { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(p.streamUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } },
            posterUrl = p.posterUrl, seriesId = p.seriesId, startPositionMs = p.progressMs)
        return
    }

    // The panel stack (panelItems: panel 0, the search shortcut's search page) shows over the back stack.
    val stack = if (panelItems.isNotEmpty()) panelItems else navItems
    if (stack.isNotEmpty()) {
        // NavDisplay takes a back only while a page lies under the top one: the last page left is popped here.
        androidx.activity.compose.BackHandler(stack.size == 1) { stack.removeLastOrNull() }
        NavDisplay(
            backStack = stack,
            onBack = { stack.removeLastOrNull() },
            entryProvider = { key -> NavEntry(key) { navEntryContent(key, stack, navContents, detailContents, { onChannelSelected(it) }, accountActions) { resultState.value = it } } },
        )
    } else Scaffold(snackbarHost = { SnackbarHost(SnackbarController.hostState) }, topBar = {
        // The logo title selects HOME; the settings icon opens the settings hub, the profile icon the hub's profiles page. The bar's colours are TopBarContent's.
        TopAppBar(title = { LogoTitleContent(false, { tabState.value = it }, logoMenu, tabState, logoReload, logoMenu) }, colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary, actionIconContentColor = MaterialTheme.colorScheme.onPrimary), actions = { TopAppBarActions({ addIfNotLast(navItems, SearchRoute) }, {}, { addIfNotLast(navItems, IndexedRoute(2)) }, { addIfNotLast(navItems, IndexedRoute(0)) }, 0) })
    }, bottomBar = {
        NavigationBar {
            MainTabsNavigationBarContent(
                onTabSelected = { tabState.value = it },
                listState = listState,
                dialogState = dialogState,
                pendingState = pendingState,
                selectedTab = tabState.value,
                tvVisible = false,
                friendsVisible = false,
            )
        }
    }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            tabContent(tabState, navItems, homeFilter, customList, genreName, { resultState.value = it }, setupSkipped) { onChannelSelected(it) }
        }
    }
    // A tap brings the player back on the channel, the close stops the session.
    miniChannel.value?.let { ch -> session.player?.let { p -> miniPlayerOverlay(p, ch.name, { miniChannel.value = null; selectedChannel.value = ch },
        { miniChannel.value = null; session.release() }, !session.hasVideo(), session.isConnecting) } }
}

/** The screen of [tab]; a detail it opens is pushed on [navItems]. */
@Composable
private fun tabContent(
    tabState: MutableState<MainTab>, navItems: SnapshotStateList<Any>, homeFilter: MutableState<LibraryFilter>, customList: MutableState<String?>,
    genreName: MutableState<String?>, onPlay: (WatchProgress) -> Unit, setupSkipped: MutableState<Boolean>, onChannelSelected: (Channel2) -> Unit,
) {
    val favoritesType = rememberSaveable { mutableStateOf<ContentType?>(null) }
    when (tabState.value) {
        MainTab.HOME -> when (homeFilter.value) {
            // My lists: a list opens its detail (CUSTOM_LIST), whose back returns to the lists.
            LibraryFilter.MY_LISTS -> myListsScreen({ homeFilter.value = LibraryFilter.ALL }, { customList.value = it; homeFilter.value = LibraryFilter.CUSTOM_LIST })
            LibraryFilter.CUSTOM_LIST -> koinViewModel<CategoryOrderViewModel>().let { vm -> CustomListDetailScreen(customList.value.orEmpty(), { homeFilter.value = LibraryFilter.MY_LISTS },
                { id -> vm.findCategory(customList.value.orEmpty())?.movies?.firstOrNull { it.id == id }?.let { addMovieResult(navItems, it) } },
                { id -> vm.findCategory(customList.value.orEmpty())?.series?.firstOrNull { it.id == id }?.let { addSeriesResult(navItems, it) } }, viewModel = vm) }
            // The history page: a channel goes through the channel pick (as the last-channel link's playHistoryItem), an entry with stored progress resumes from it.
            LibraryFilter.HISTORY -> koinInject<QueueStore>().let { queue -> historyScreen({ homeFilter.value = LibraryFilter.ALL }, { h -> if (h.type == ItemType.CHANNEL)
                onChannelSelected(Channel2(h.id, h.title, "", h.subtitle, h.imageUrl, h.streamUrl, "")) else queue.getAll().firstOrNull { it.id == h.id }?.let(onPlay) }) }
            LibraryFilter.FAVORITES -> FavoritesScreen({ addMovieResult(navItems, it) }, {}, onChannelSelected, { addSeriesResult(navItems, it) }, {}, true, false, {},
                FavoritesMode.FAVORITES_ONLY, favoritesType.value, { homeFilter.value = LibraryFilter.ALL }, null)
            LibraryFilter.WATCHED -> WatchedContentScreen({ homeFilter.value = LibraryFilter.ALL },
                { addMovieResult(navItems, it) }, { addSeriesResult(navItems, it) })
            LibraryFilter.NOTIFICATIONS -> AvisosScreen({ homeFilter.value = LibraryFilter.ALL },
                { addMovieResult(navItems, it) }, { addSeriesResult(navItems, it) },
                remember { AddItemLambda(navItems, 2) }, remember { AddItemLambda(navItems, 3) })
            else -> CatalogScreen(
                onOpenFavorites = { favoritesType.value = it; homeFilter.value = LibraryFilter.FAVORITES }, onOpenContinueWatching = { homeFilter.value = LibraryFilter.HISTORY }, onOpenDownloads = { addIfNotLast(navItems, SavedRoute) },
                onOpenWatched = { homeFilter.value = LibraryFilter.WATCHED }, onOpenMyLists = { homeFilter.value = LibraryFilter.MY_LISTS }, onOpenAvisos = { homeFilter.value = LibraryFilter.NOTIFICATIONS }, onOpenFriends = { addIfNotLast(navItems, FriendsHubRoute) },
                onOpenDetailFromProgress = remember { ListItemAppender(navItems, 4) },
                onOpenSeason = (remember { CategoryListAdder(navItems, 2) })::invoke,
                onBrowseTv = { tabState.value = MainTab.TV }, onBrowseSeries = { tabState.value = MainTab.SERIES },
                onBrowseMovies = { tabState.value = MainTab.MOVIES },
                // The discover page reads its genre name as a String: none picked yet is "".
                onBrowseGenres = { genreName.value = ""; addIfNotLast(navItems, DiscoverRoute) },
                // Exploring without a source (the setup skipped): the add-source hint, and its action opens the setup again.
                showAddSource = koinInject<CatalogHolder>().getActiveProvider() == null, onTrialAction = { setupSkipped.value = false },
                // The trial banner ("Te quedan N días de prueba") shows while the licence is a trial.
                trialDaysLeft = (koinViewModel<LicenseViewModel>().licenseStatus.collectAsState().value as? TrialActive)?.daysLeft,
                listState = rememberLazyListState(),
            )
        }
        MainTab.TV -> TvTabScreen(onChannelSelected = onChannelSelected)
        MainTab.MOVIES -> MoviesScreen(
            onCategoryClick = { id, name -> addIfNotLast(navItems, SeriesEvent(VodCategory(id, name), emptyList())) },
            onItemClick = { addMovieResult(navItems, it) },
            onPosterClick = { addMovieResult(navItems, it) },
        )
        MainTab.SERIES -> SeriesScreen(Modifier, onItemClick = { addSeriesResult(navItems, it) }, onFavoriteClick = koinViewModel<WatchProgressViewModel>()::addSeries,
            onSeeMore = { id, name -> addIfNotLast(navItems, CategoryEvent(VodCategory(id, name), emptyList())) })
    }
}

/** The destination of one back stack key. */
@Composable
private fun navEntryContent(key: Any, navItems: SnapshotStateList<Any>, navContents: List<RadioVisionNavContent>, detailContents: List<MediaDetailContent>, onChannel: (Channel2) -> Unit, accountActions: List<() -> Any?>, onPlay: (WatchProgress) -> Unit) {
    val queue = koinInject<QueueStore>()
    when (key) {
        is ActorEntry -> navContents[0](key)
        DiscoverRoute -> navContents[1](key)
        is SeriesEvent -> navContents[2](key)
        is CategoryEvent -> navContents[3](key)
        IndexedRoute(0) -> CompositionLocalProvider(LocalSettingsPageOpener provides { addIfNotLast(navItems, IndexedRoute(it)) }) { navContents[4](key) }
        // The hub's pages (ActionLambda): 1 account, 2 profiles (the account page's profile tiles), 3 notifications, 4 saved,
        // 6 about; 7 logs out as the account page does; 8 to 12 the pages the hub opens through LocalSettingsPageOpener.
        IndexedRoute(1), IndexedRoute(2) -> AccountScreen({ navItems.removeLastOrNull() }, { accountActions[0]() }, { accountActions[1]() }, { accountActions[2]() }, { addIfNotLast(navItems, FriendsHubRoute) })
        IndexedRoute(7) -> LaunchedEffect(key) { accountActions[0]() }
        IndexedRoute(3) -> NotificationSettingsScreen(onBack = { navItems.removeLastOrNull() })
        IndexedRoute(8) -> IptvSourcesScreen({ navItems.removeLastOrNull() }, { addIfNotLast(navItems, ProviderSetupRoute) }, { addIfNotLast(navItems, IndexedRoute(9)) })
        // The sources page's add button: the setup form, with its back button; a saved source returns to the page.
        ProviderSetupRoute -> ProviderSetupScreen({ navItems.removeLastOrNull() }, { navItems.removeLastOrNull() }, { navItems.removeLastOrNull() })
        IndexedRoute(9) -> IptvSettingsScreen { navItems.removeLastOrNull() }
        IndexedRoute(10) -> VideoPlayerSettingsScreen { navItems.removeLastOrNull() }
        IndexedRoute(11) -> StremioSettingsScreen { navItems.removeLastOrNull() }
        IndexedRoute(12) -> LicenseSettingsScreen({ navItems.removeLastOrNull() })
        IndexedRoute(6) -> LegalDocumentScreen(LegalDocument.TERMS, onBack = { navItems.removeLastOrNull() })
        IndexedRoute(13) -> LegalDocumentScreen(LegalDocument.PRIVACY, onBack = { navItems.removeLastOrNull() })
        IndexedRoute(5) -> app.ui.settings.HiddenChannelsScreen(onBack = { navItems.removeLastOrNull() }, vm = koinViewModel(), onCategories = { addIfNotLast(navItems, HiddenCategoriesRoute) })
        HiddenCategoriesRoute -> app.ui.settings.HiddenCategoriesScreen(onBack = { navItems.removeLastOrNull() }, isEditing = false)
        // The saved downloads and recordings (HOME's downloads tile, the hub's row 4, a detail page's existing download); a recording plays from its blocks.
        SavedRoute, IndexedRoute(4), TopSectionState -> SavedScreen(onBack = { navItems.removeLastOrNull() }, onPlayDownload = { d -> onPlay(WatchProgress(d.contentId, d.contentType,
                d.title, d.posterUrl, d.resolvePlaybackUri(), 0L, 0L, d.seriesName, d.episodeLabel, d.seriesId)) }, onPlayRecording = { r -> onPlay(WatchProgress(r.recordingId,
                ContentType.MOVIE, r.programTitle, r.logoUrl, BlockUrls.buildBlocksUrl(java.io.File(r.dirPath), r.durationMs), 0L, 0L, null, null, null)) },
            openRecordingsTab = false, onSchedule = {})
        is TopSeriesState -> SeriesDetailScreen(key.series, onBack = { navItems.removeLastOrNull() }, onCastClick = remember { ListItemAppender(navItems, 8) },
            onRecommendationClick = { addSeriesResult(navItems, it) }, onVideoClick = ContextActionLambda(LocalContext.current, 2)::invoke, initialSeasonNumber = key.season,
            onManageDownloads = { addIfNotLast(navItems, SavedRoute) },
            onPlayEpisode = { e, season -> onPlay(queue.getAll().firstOrNull { it.id == e.id } ?: WatchProgress(e.id, ContentType.SERIES,
                key.series.name, key.series.posterUrl, e.streamUrl, 0L, e.durationSecs * 1000L, key.series.name, "T$season E${e.number}", key.series.id)) })
        FriendsHubRoute -> FriendsHubScreen(koinInject(), onClose = { navItems.removeLastOrNull() }, onAddFriend = { addIfNotLast(navItems, AddFriendRoute) },
            onShareSettings = { addIfNotLast(navItems, ShareSettingsRoute) }, onOpenFriend = { addIfNotLast(navItems, TopFriendState(it)) })
        // The top bar's search: a channel plays, a movie or series opens its detail; back stops the search's requests.
        SearchRoute, PanelState(0) -> koinViewModel<SearchViewModel>().let { vm -> SearchScreen({ navItems.removeLastOrNull(); MediaListHelpers.cancelRequests(navItems, vm) },
            { onChannel(it as Channel2) }, { addMovieResult(navItems, it as Movie) }, { addSeriesResult(navItems, it as Series) }, vm) }
        AddFriendRoute -> AddFriendScreen(koinInject()) { navItems.removeLastOrNull() }
        ShareSettingsRoute -> ShareSettingsScreen(koinInject()) { navItems.removeLastOrNull() }
        is TopFriendState -> FriendDetailScreen(koinInject(), key.friend, { navItems.removeLastOrNull() }, { addMovieResult(navItems, it) }, { addSeriesResult(navItems, it) })
        // A movie plays from its stored progress, when there is one; a listed movie has a stream, so it may be downloaded.
        is TopState -> MovieDetailScreen(key.movie, onBack = { navItems.removeLastOrNull() }, onPlay = { m -> onPlay(queue.getAll().firstOrNull { it.id == m.id }
                ?: WatchProgress(m.id, ContentType.MOVIE, m.name, m.posterUrl, m.streamUrl, 0L, 0L, null, null, null)) },
            onCastClick = remember { ListItemAppender(navItems, 8) }, onRecommendationClick = { addMovieResult(navItems, it) }, onVideoClick = ContextActionLambda(LocalContext.current, 0)::invoke,
            isUnavailable = false, notifyEnabled = false, onToggleNotify = {}, downloadsEnabled = true, onOpenDownloads = { addIfNotLast(navItems, SavedRoute) },
            onGenreClick = remember { detailContents[0].run { GenreClickHandler(controller, navItems, expanded, selected, 0) } })
        is TopMovieItem -> detailContents[0](key, currentComposer, 0)
        is TopSeriesItem -> detailContents[1](key, currentComposer, 0)
        else -> Unit
    }
}
