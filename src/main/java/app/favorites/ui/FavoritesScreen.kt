/*
 * Gathers the favourites screen's data from view models and stores looked up through koin, and
 * asks both view models to refresh once. For each of the three tabs it keeps grid, edit, removal
 * and sort states. FavoritesBoxContent receives those states together with the selected tab's
 * current values, and the function it returns is invoked with the scope of a full-size
 * BoxWithConstraints. Whenever any grid flag changes, all three are written back to the settings
 * store.
 */
package app.favorites.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import app.catalog.ChannelsViewModel
import app.catalog.WatchProgressViewModel
import app.model.Channel2
import app.model.ContentType
import app.model.Movie
import app.model.Series
import app.sync.CacheStore
import app.sync.CatalogSettingsStore
import app.ui.common.SortOrder
import app.ui.common.sortByOrder
import app.ui.common.sortSeriesByOrder
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** What the screen shows: both parts, the favourites alone, or continue watching alone. */
enum class FavoritesMode { ALL, FAVORITES_ONLY, CONTINUE_ONLY }

/** The favourites' tabs, in the order [FavoritesBoxContent] lists them (0 TV, 1 series, 2 movies). */
enum class FavoritesTab(val titleRes: Int) {
    /**
     * FavoritesScreen picks a tab's colour with entries[tab], so moving an entry here changes
     * which colour each tab index gets.
     */
    TV(R.string.catalog_tv), SERIES(R.string.tab_series), MOVIES(R.string.tab_movies);

    fun color(): Color = when (this) {
        TV -> Color(0xFF38BDF8)
        SERIES -> Color(0xFFA78BFA)
        MOVIES -> Color(0xFFF59E0B)
    }
}

/**
 * The favourite channels, series and movies (and the continue-watching row) in the tabs of
 * [FavoritesBoxContent]. [catalogState] picks the tab it opens on: a movie opens the movies, a
 * series the series, anything else the channels. Each tab's grid view starts from the stored
 * preference; edit mode offers move up and move to the top, the check mark the removal.
 */
@Composable
fun FavoritesScreen(
    onSelectFavorite: (Movie) -> Unit,
    onSelectContinue: (Any) -> Unit,
    onSelectTv: (Channel2) -> Unit,
    onSelectCategory: (Series) -> Unit,
    onItemClick: (Any) -> Unit,
    isLoggedIn: Boolean,
    isTablet: Boolean,
    onRetry: () -> Unit,
    catalogFilter: FavoritesMode,
    catalogState: ContentType?,
    onBack: (() -> Unit)?,
    onItemLongClick: ((Any) -> Unit)?,
) {
    val viewModel = koinViewModel<WatchProgressViewModel>()
    val tvActions = koinViewModel<ChannelsViewModel>()
    val store = koinInject<CatalogSettingsStore>()
    val episodes = koinInject<CacheStore>()
    // Keyed on Unit, so both refreshes run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        tvActions.refreshFavorites()
        viewModel.refreshProgress()
    }
    val channels = tvActions.channels.collectAsState()
    val favoriteIds = tvActions.favoriteIds.collectAsState()
    // The list is re-filtered from the latest channels and favourite ids on each recomposition.
    // rememberUpdatedState keeps one State object and swaps its value, so anything holding tvItems
    // reads the current list.
    val tvItems = rememberUpdatedState(channels.value.filter { it.id in favoriteIds.value })
    // continueWatching is the favourite movies (the store's observeSettings); the resume entries are all.
    val movieItems = viewModel.continueWatching.collectAsState()
    val seriesItems = viewModel.watchlist.collectAsState()
    val continueItems = viewModel.all.collectAsState()
    // Passed at the end as State<Map<Any, Any>> through an unchecked cast.
    val seriesStatus = episodes.progressFlow.collectAsState()

    // Sets the opening tab index: MOVIE gives 2, SERIES gives 1, and anything else, null included,
    // gives 0. Because it is remembered, a later change of catalogState doesn't move the tab.
    val selectedTab = remember { mutableIntStateOf(when (catalogState) { ContentType.MOVIE -> 2; ContentType.SERIES -> 1; else -> 0 }) }
    // Per tab: grid view, edit mode, removal mode and sort order. The store's grid flags go by other names:
    // isPremium/setNotificationsEnabled, isSyncEnabled/setSyncEnabled and isLoggedIn/setAutoplay hold
    // fav_channels_grid_view, fav_movies_grid_view and fav_series_grid_view, as ToggleActionLambda kind 0 writes them.
    val tvGrid = remember { mutableStateOf(store.isPremium()) }
    val moviesGrid = remember { mutableStateOf(store.isSyncEnabled()) }
    val seriesGrid = remember { mutableStateOf(store.isLoggedIn()) }
    // Edit and removal modes start off on every tab and are not stored, so they reset when the
    // screen leaves composition.
    val tvEdit = remember { mutableStateOf(false) }
    val moviesEdit = remember { mutableStateOf(false) }
    val seriesEdit = remember { mutableStateOf(false) }
    val tvRemove = remember { mutableStateOf(false) }
    val moviesRemove = remember { mutableStateOf(false) }
    val seriesRemove = remember { mutableStateOf(false) }
    // Sort orders start at DEFAULT and, unlike the grid flags, are not written back to the store.
    val tvSort = remember { mutableStateOf(SortOrder.DEFAULT) }
    val moviesSort = remember { mutableStateOf(SortOrder.DEFAULT) }
    val seriesSort = remember { mutableStateOf(SortOrder.DEFAULT) }
    // Keyed on all three flags, so toggling any one rewrites all three settings. The first
    // composition writes back the values just read.
    LaunchedEffect(tvGrid.value, moviesGrid.value, seriesGrid.value) {
        store.setNotificationsEnabled(tvGrid.value)
        store.setSyncEnabled(moviesGrid.value)
        store.setAutoplay(seriesGrid.value)
    }

    // Each per-tab choice below maps 0 to TV and 2 to movies, and any other index falls to the
    // series values.
    val tab = selectedTab.intValue
    // Used only for its size, the item count of the selected tab.
    val tabItems = when (tab) { 0 -> tvItems.value; 2 -> movieItems.value; else -> seriesItems.value }
    // Movies and series are sorted here by their own tab's order; channels are passed as filtered.
    val movieEntries = movieItems.value.sortByOrder(moviesSort.value)
    val seriesEntries = seriesItems.value.sortSeriesByOrder(seriesSort.value)
    // Used only in the seventh argument below, which is true whenever the screen is landscape. In
    // portrait it is false just for CONTINUE_ONLY.
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The arguments are positional and must follow FavoritesBoxContent's parameter order. The
        // emptiness flag is true only when all three favourite lists are empty. A null
        // onItemLongClick is replaced by onSelectContinue. The pending-channel state is remembered
        // from the first id and overwritten on every recomposition with the collected current id.
        // Several arguments are fixed values or fresh remembered states that nothing else here
        // reads.
        FavoritesBoxContent(
            catalogFilter.ordinal,
            catalogFilter,
            onBack,
            continueItems.value,
            true,
            catalogFilter != FavoritesMode.FAVORITES_ONLY,
            landscape || catalogFilter != FavoritesMode.CONTINUE_ONLY,
            LocalDensity.current,
            emptyList(),
            "",
            rememberLazyListState(),
            selectedTab,
            false,
            false,
            remember { mutableStateOf(false) },
            onItemClick,
            onItemLongClick ?: onSelectContinue,
            viewModel,
            episodes,
            tvItems.value.isEmpty() && movieItems.value.isEmpty() && seriesItems.value.isEmpty(),
            tabItems.size,
            when (tab) { 0 -> tvGrid.value; 2 -> moviesGrid.value; else -> seriesGrid.value },
            !isTablet,
            tvGrid,
            moviesGrid,
            seriesGrid,
            when (tab) { 0 -> tvSort.value; 2 -> moviesSort.value; else -> seriesSort.value },
            tvSort,
            moviesSort,
            seriesSort,
            FavoritesTab.entries[tab].color(),
            tvEdit,
            moviesEdit,
            seriesEdit,
            when (tab) { 0 -> tvEdit.value; 2 -> moviesEdit.value; else -> seriesEdit.value },
            tvRemove,
            moviesRemove,
            seriesRemove,
            when (tab) { 0 -> tvRemove.value; 2 -> moviesRemove.value; else -> seriesRemove.value },
            remember { mutableStateOf(false) },
            tvItems,
            movieItems,
            seriesItems,
            remember { mutableStateOf(false) },
            tvItems.value,
            tvActions,
            { onSelectTv(it as Channel2) },
            movieEntries,
            { onSelectFavorite(it as Movie) },
            seriesEntries,
            { onSelectCategory(it as Series) },
            remember { mutableStateOf(tvActions.pendingChannelFlow.value?.id) }.apply { value = tvActions.pendingChannelFlow.collectAsState().value?.id },
            remember { mutableStateOf(emptyMap()) },
            @Suppress("UNCHECKED_CAST") (seriesStatus as State<Map<Any, Any>>),
            remember { mutableStateOf(emptySet()) },
        )(this)
    }
}
