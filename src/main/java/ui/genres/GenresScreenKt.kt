/*
 * Builds the genre browsing screen. GenresScreen collects DiscoverViewModel state, keeps provider
 * catalogs keyed by normalized title and shared through QueryCache, and hands scroll states, flags
 * and callbacks to GenresTopBar and GenresContent. Paging is driven by a derived flag that turns
 * true once the last item of the active grid or list is visible, which calls loadMore or
 * loadMoreSearchResults. Tapping a poster goes through openMovie or openSeries, which prefer a
 * catalog match by title and year and otherwise pass the numeric id to the unavailable callbacks.
 * The remaining composables draw the tabs, genre chips, search bar, empty states, poster cards and
 * rows, and the rating badge.
 */
@file:JvmName("GenresScreenKt")

package ui.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.dortedor.lovercast.R
import app.model.AvailabilityAlert
import app.model.Movie
import app.model.Series
import app.sync.CatalogLibraryStore
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.CatalogHolder
import org.koin.compose.koinInject
import ui.catalog.QueryCache
import ui.catalog.UnavailableAlertLabel
import app.catalog.GenresTab
import app.catalog.DiscoverViewModel
import app.catalog.GenreItem
import ui.theme.MoviesAccent
import ui.theme.SeriesAccent
import util.findCatalogMovie
import util.findCatalogSeries
import app.sync.TitleCleaner
import kotlinx.coroutines.flow.first
import search.normalizeMatchKey
import sync.SeriesTitleCleaner

/**
 * Tab colors are plain aliases of the theme accents, so TabRow and any other caller share one
 * definition per content type.
 */
val SeriesTabColor: Color = SeriesAccent

val MoviesTabColor: Color = MoviesAccent

const val ZeroIndex = 0

/** The value of a screen's flag state (the Java icon lambdas read the grid/list flag through it). */
fun readBoolean(state: MutableState<Boolean>): Boolean = state.value

/**
 * These getters read MaterialTheme, so they can only be called during composition; everything
 * tinted with TealAccent follows the theme's primary color, while many surfaces below use fixed
 * colors.
 */
val GenresBg: Color
    @Composable get() = MaterialTheme.colorScheme.background

val TealAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary

/**
 * Screen entry point: it owns every remembered state (scroll positions, view mode, catalogs,
 * restore flags) and passes them down, so GenresTopBar and GenresContent stay stateless toward the
 * view model except through the shared MutableState objects.
 */
@Composable
fun GenresScreen(
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onUnavailableMovieClick: (Int, String, String?, String?) -> Unit,
    onUnavailableSeriesClick: (Int, String, String?, String?) -> Unit,
    initialTab: GenresTab,
    initialGenreName: String?,
    viewModel: DiscoverViewModel,
    catalogRemoteSource: CatalogRemoteSource = koinInject(),
    catalogLibraryStore: DataRepository = koinInject(),
    dataRepository: CatalogLibraryStore = koinInject(),
    providerRepository: CatalogHolder = koinInject(),
) {
    // collectAsState turns the view model's state flow into Compose state, so each emission
    // recomposes the screen with the new tab, genre, search and paging fields.
    val uiState by viewModel.state.collectAsState()
    // Kept as a State rather than unwrapped, so isMovieAlerted and isSeriesAlerted read the latest
    // alert list at the moment they are called.
    val alerts = dataRepository.observeLibrary().collectAsState()
    val haptics = LocalHapticFeedback.current

    // Catalogs are cached per provider so they survive leaving the screen.
    val providerKey = remember {
        // Combining baseUrl and username means two accounts on the same server get separate cache
        // keys; with no active provider the key falls back to an empty string. The key is
        // remembered without inputs, so it is computed once per entry into composition.
        providerRepository.getActiveProvider()?.let { "${it.baseUrl}|${it.username}" } ?: ""
    }
    val movieCatalog = remember {
        // Cached maps are reused only when QueryCache still belongs to this provider; otherwise
        // the state starts as null, and that null is what makes the effect below fetch.
        mutableStateOf(if (providerKey == QueryCache.currentKey) QueryCache.cachedMap as Map<String, Movie>? else null)
    }
    val seriesCatalog = remember {
        mutableStateOf(if (providerKey == QueryCache.currentKey) QueryCache.cachedSet as Map<String, Series>? else null)
    }
    // Keyed on providerKey, so this runs when the screen enters composition. It returns early when
    // both maps came from the cache; otherwise it waits for the first emission of each flow and
    // stops listening after that.
    LaunchedEffect(providerKey) {
        if (movieCatalog.value != null && seriesCatalog.value != null) return@LaunchedEffect
        // Each title is cleaned and normalized before becoming a key, and associateByTo keeps the
        // last element for a key, so two entries whose cleaned names normalize to the same key
        // leave only the later one in the map.
        val movies = catalogRemoteSource.getAllMovies(null).first().associateByTo(HashMap()) { normalizeMatchKey(TitleCleaner.cleanTitle(it.name)) }
        val series = catalogLibraryStore.getAllSeries(null).first().associateByTo(HashMap()) { normalizeMatchKey(SeriesTitleCleaner.cleanTitle(it.name)) }
        movieCatalog.value = movies
        seriesCatalog.value = series
        // Publishing to QueryCache after both states are set lets the next visit with the same
        // provider skip this fetch entirely.
        QueryCache.updateCache(providerKey, movies, series)
    }

    // Grid and list each keep their own scroll state; every place that reads or moves the position
    // first checks isGridView to pick the active one.
    val gridState = rememberLazyGridState()
    val listState = rememberLazyListState()
    val genreRowState = rememberLazyListState()
    val sortMenuExpanded = remember { mutableStateOf(false) }
    // The view mode starts as grid when isLibraryEmpty() returns false and as list otherwise;
    // GenresTopBar receives the same MutableState.
    val isGridView = remember { mutableStateOf(!dataRepository.isLibraryEmpty()) }
    // Evaluated once per initialTab and initialGenreName pair from a snapshot of
    // viewModel.state.value, not from uiState, so it captures whether the selected tab already had
    // items at the moment the screen opened.
    val showInitialLoading = remember(initialTab, initialGenreName) {
        val current = viewModel.state.value
        val hasContent = when (current.selectedTab) {
            GenresTab.MOVIES -> current.movies.isNotEmpty()
            GenresTab.SERIES -> current.series.isNotEmpty()
        }
        mutableStateOf(!hasContent)
    }

    val genres = when (uiState.selectedTab) {
        GenresTab.MOVIES -> uiState.movieGenres
        GenresTab.SERIES -> uiState.seriesGenres
    }
    // The requested genre counts as resolved when none was asked for (null or blank) or when the
    // view model's selected name matches it ignoring case, so "drama" matches "Drama".
    val genreResolved = initialGenreName == null ||
        initialGenreName.isBlank() ||
        uiState.selectedGenreName.equals(initialGenreName, ignoreCase = true)
    // True only after selectTab has taken effect for both the tab and the genre; GenresContent
    // receives this flag.
    val isInitialTabReady = uiState.selectedTab == initialTab && genreResolved
    // A query of only spaces trims to empty, so it leaves the screen in browse mode and the
    // regular paging flags below are used.
    val isSearching = uiState.isSearchActive && uiState.searchQuery.trim().isNotEmpty()
    // These three values switch between the search flags and the browse flags, so the paging
    // effect below works the same way in both modes.
    val isLoading = if (isSearching) uiState.isSearching else uiState.isLoading
    val isLoadingMore = if (isSearching) uiState.isSearchingMore else uiState.isLoadingMore
    val endReached = if (isSearching) !uiState.searchHasMore else !uiState.hasMore

    // derivedStateOf reads layoutInfo of whichever state is active and only notifies readers when
    // the boolean changes, not on every scroll frame. With 40 items and last visible index 39 it
    // is true; with no items total is 0 and it stays false.
    val shouldLoadMore = remember {
        derivedStateOf {
            val lastVisible: Int
            val total: Int
            if (isGridView.value) {
                lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                total = gridState.layoutInfo.totalItemsCount
            } else {
                lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                total = listState.layoutInfo.totalItemsCount
            }
            total > 0 && lastVisible >= total - 1
        }
    }
    // Keyed on every flag it reads, so when a page finishes loading (isLoadingMore returns to
    // false) while the user is still at the bottom, the effect reruns and requests the next page.
    // The guards keep a second request from starting while one is in flight or after the end.
    LaunchedEffect(shouldLoadMore.value, endReached, isLoadingMore, isLoading, isSearching) {
        if (shouldLoadMore.value && !endReached && !isLoadingMore && !isLoading) {
            if (isSearching) viewModel.loadMoreSearchResults() else viewModel.loadMore()
        }
    }

    // Pushes the navigation arguments into the view model on first composition and again whenever
    // they change.
    LaunchedEffect(initialTab, initialGenreName) {
        viewModel.selectTab(initialTab, initialGenreName)
    }

    // Jump back to the top whenever tab, genre, sort order or search mode change.
    val scrollKey = "${uiState.selectedTab}|${uiState.selectedGenreId}|${uiState.selectedSort}|$isSearching"
    // rememberSaveable keeps the last key across configuration changes; the initial empty value
    // makes the first run only record the key without scrolling, so a restored position is not
    // reset on entry.
    val lastScrollKey = rememberSaveable { mutableStateOf("") }
    LaunchedEffect(scrollKey) {
        if (lastScrollKey.value.isNotEmpty() && lastScrollKey.value != scrollKey) {
            // Only the active scroll state is reset to item 0.
            if (isGridView.value) gridState.scrollToItem(0) else listState.scrollToItem(0)
        }
        lastScrollKey.value = scrollKey
    }

    // rememberUpdatedState lets the onDispose block below see the view mode at disposal time
    // rather than the value captured when the effect started.
    val currentGridView by rememberUpdatedState(isGridView.value)
    // On leaving the screen the first visible index of the active grid or list is stored in
    // viewModel.loadedCount, which the restore effect below reads on the next visit.
    DisposableEffect(Unit) {
        onDispose {
            val index = if (currentGridView) gridState.firstVisibleItemIndex else listState.firstVisibleItemIndex
            viewModel.loadedCount = index
        }
    }

    // The items the content is showing right now: search results while searching, otherwise the
    // paged list for the selected tab.
    val currentItems = when (uiState.selectedTab) {
        GenresTab.MOVIES -> if (isSearching) uiState.searchMovies else uiState.movies
        GenresTab.SERIES -> if (isSearching) uiState.searchSeries else uiState.series
    }
    val hasItems = currentItems.isNotEmpty()
    // Ensures the saved position is applied once; the flag is also passed to GenresTopBar.
    val scrollRestored = remember { mutableStateOf(false) }
    // Waits until there are items so the saved index has content to land on; after the first
    // successful restore, later changes to hasItems or the view mode return early.
    LaunchedEffect(hasItems, isGridView.value) {
        if (!hasItems || scrollRestored.value) return@LaunchedEffect
        val index = viewModel.loadedCount
        if (isGridView.value) gridState.scrollToItem(index) else listState.scrollToItem(index)
        scrollRestored.value = true
    }

    // All state is passed positionally, so any change to the parameter order of GenresTopBar or
    // GenresContent must be mirrored here.
    Scaffold(
            topBar = {
                GenresTopBar(
                        onBack,
                        listState,
                        gridState,
                        viewModel,
                        dataRepository,
                        uiState,
                        isGridView,
                        scrollRestored,
                        sortMenuExpanded,
                )
            },
            containerColor = GenresBg,
    ) { innerPadding ->
        GenresContent(
                innerPadding,
                isInitialTabReady,
                genres,
                isSearching,
                showInitialLoading,
                uiState,
                isLoading,
                listState,
                alerts,
                onMovieClick,
                onUnavailableMovieClick,
                haptics,
                dataRepository,
                isLoadingMore,
                onSeriesClick,
                onUnavailableSeriesClick,
                gridState,
                viewModel,
                genreRowState,
                isGridView,
                movieCatalog,
                seriesCatalog,
        )
    }
}

/**
 * Alerts are stored with integer ids, so a movie whose id does not parse as an Int is never
 * reported as alerted; only alerts of type "movie" are matched.
 */
fun isMovieAlerted(alerts: State<List<AvailabilityAlert>>, movie: Movie): Boolean {
    val tmdbId = movie.id.toIntOrNull() ?: return false
    return alerts.value.any { it.type == "movie" && it.tmdbId == tmdbId }
}

/**
 * Same check as for movies, but matched against alerts of type "tv".
 */
fun isSeriesAlerted(alerts: State<List<AvailabilityAlert>>, series: Series): Boolean {
    val tmdbId = series.id.toIntOrNull() ?: return false
    return alerts.value.any { it.type == "tv" && it.tmdbId == tmdbId }
}

/**
 * Resolution order: a catalog match by title and year opens the catalog entry; failing that, a
 * numeric id goes to onUnavailableMovieClick with title, year and poster; otherwise the original
 * movie is opened. While the catalog is still null no match is attempted, so numeric ids take the
 * unavailable path.
 */
fun openMovie(
    onMovieClick: (Movie) -> Unit,
    movieCatalog: MutableState<Map<String, Movie>?>,
    onUnavailableMovieClick: (Int, String, String?, String?) -> Unit,
    movie: Movie,
) {
    val year = movie.year
    val title = movie.name
    val catalog = movieCatalog.value
    val match = if (catalog != null) findCatalogMovie(title, year, catalog) else null
    if (match != null) {
        onMovieClick(match)
        return
    }
    val tmdbId = movie.id.toIntOrNull()
    if (tmdbId != null) {
        onUnavailableMovieClick(tmdbId, title, year, movie.posterUrl)
        return
    }
    onMovieClick(movie)
}

/**
 * Mirrors openMovie for series, using findCatalogSeries and the series callbacks in the same
 * three-step order.
 */
fun openSeries(
    onSeriesClick: (Series) -> Unit,
    seriesCatalog: MutableState<Map<String, Series>?>,
    onUnavailableSeriesClick: (Int, String, String?, String?) -> Unit,
    series: Series,
) {
    val year = series.year
    val title = series.name
    val catalog = seriesCatalog.value
    val match = if (catalog != null) findCatalogSeries(title, year, catalog) else null
    if (match != null) {
        onSeriesClick(match)
        return
    }
    val tmdbId = series.id.toIntOrNull()
    if (tmdbId != null) {
        onUnavailableSeriesClick(tmdbId, title, year, series.posterUrl)
        return
    }
    onSeriesClick(series)
}

/**
 * A non-numeric id returns before any haptic or write. Otherwise the long-press haptic plays and
 * an alert of type "movie" is passed to setLibraryItem, the same type isMovieAlerted looks for.
 */
fun toggleMovieAlert(haptics: HapticFeedback, dataRepository: CatalogLibraryStore, movie: Movie) {
    val tmdbId = movie.id.toIntOrNull() ?: return
    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    dataRepository.setLibraryItem(
            AvailabilityAlert(tmdbId, "movie", movie.name, movie.posterUrl, movie.year)
    )
}

/**
 * Same flow as toggleMovieAlert, writing an alert of type "tv" to match isSeriesAlerted.
 */
fun toggleSeriesAlert(haptics: HapticFeedback, dataRepository: CatalogLibraryStore, series: Series) {
    val tmdbId = series.id.toIntOrNull() ?: return
    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    dataRepository.setLibraryItem(
            AvailabilityAlert(tmdbId, "tv", series.name, series.posterUrl, series.year)
    )
}

/**
 * The selected entry gets accent text and icon, semibold weight and a trailing check mark;
 * unselected entries have white text and no trailing icon.
 */
@Composable
fun GenreSortMenuItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
            text = {
                Text(
                        label,
                        color = if (selected) TealAccent else Color.White,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
            },
            onClick = onClick,
            leadingIcon = {
                Icon(icon, contentDescription = null, tint = if (selected) TealAccent else Color.White)
            },
            trailingIcon =
                    if (selected) {
                        { Icon(Icons.Filled.Check, contentDescription = null, tint = TealAccent) }
                    } else {
                        null
                    },
    )
}

/**
 * Fixed 220dp tall block with the content centered, shown when a genre has no titles.
 */
@Composable
fun EmptyGenreState() {
    Column(
            modifier = Modifier.fillMaxWidth().height(220.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(18.dp)).background(Color(0xFF182131)),
                contentAlignment = Alignment.Center,
        ) {
            Icon(
                    Icons.Filled.Movie,
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                    tint = TealAccent,
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        Text(
                stringResource(R.string.genres_empty),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
                stringResource(R.string.genres_empty_sub),
                color = Color.White.copy(alpha = 0.65f),
                fontSize = 13.sp,
        )
    }
}

/**
 * Stateless search field: the text shown always comes from query, and every edit goes out through
 * onQueryChange, so the caller owns the value.
 */
@Composable
fun GenreSearchBar(query: String, onQueryChange: (String) -> Unit, onClose: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the bar enters composition, which brings up
    // the keyboard as soon as search opens.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF182131))
                            .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
                Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = TealAccent,
        )
        Spacer(modifier = Modifier.width(10.dp))
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder sits in the same Box underneath the text field and is drawn only
            // while the query is empty, since BasicTextField has no placeholder slot of its own.
            if (query.isEmpty()) {
                Text(
                        stringResource(R.string.genres_search_placeholder),
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 15.sp,
                )
            }
            BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                    cursorBrush = SolidColor(TealAccent),
            )
        }
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
    }
}

/**
 * Same layout as EmptyGenreState, with the query formatted into the headline string.
 */
@Composable
fun EmptySearchState(query: String) {
    Column(
            modifier = Modifier.fillMaxWidth().height(220.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(18.dp)).background(Color(0xFF182131)),
                contentAlignment = Alignment.Center,
        ) {
            Icon(
                    Icons.Filled.SearchOff,
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                    tint = TealAccent,
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        Text(
                stringResource(R.string.genres_no_results, query),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
                stringResource(R.string.genres_no_results_sub),
                color = Color.White.copy(alpha = 0.65f),
                fontSize = 13.sp,
        )
    }
}

/**
 * Series comes first and Movies second, each taking an equal share of the width through
 * weight(1f).
 */
@Composable
fun TabRow(selectedTab: GenresTab, onTabSelected: (GenresTab) -> Unit) {
    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        GenreTab(
                title = stringResource(R.string.tab_series),
                selected = selectedTab == GenresTab.SERIES,
                activeColor = SeriesTabColor,
                modifier = Modifier.weight(1f),
                onClick = { onTabSelected(GenresTab.SERIES) },
        )
        GenreTab(
                title = stringResource(R.string.tab_movies),
                selected = selectedTab == GenresTab.MOVIES,
                activeColor = MoviesTabColor,
                modifier = Modifier.weight(1f),
                onClick = { onTabSelected(GenresTab.MOVIES) },
        )
    }
}

/**
 * Also reused by GenreChips for the genre pills; RoundedCornerShape(50) is a percentage, giving
 * fully rounded ends at the fixed 48dp height.
 */
@Composable
fun GenreTab(
    title: String,
    selected: Boolean,
    activeColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Button(
            onClick = onClick,
            modifier = modifier.height(48.dp),
            shape = RoundedCornerShape(50),
            colors =
                    ButtonDefaults.buttonColors(
                            containerColor = if (selected) activeColor else Color(0xFF182131),
                            contentColor = if (selected) Color(0xFF101418) else Color.White,
                    ),
    ) {
        Text(
                text = title,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Whenever the selection or the genre list changes, the row animates to the selected chip; when no
 * chip's id equals selectedGenreId the row jumps back to the start.
 */
@Composable
fun GenreChips(
    genres: List<GenreItem>,
    selectedGenreId: Int?,
    listState: LazyListState,
    onGenreSelected: (Int?) -> Unit,
) {
    LaunchedEffect(selectedGenreId, genres) {
        val selectedIndex = genres.indexOfFirst { it.id == selectedGenreId }
        if (selectedIndex >= 0) {
            listState.animateScrollToItem(selectedIndex)
        } else {
            listState.scrollToItem(0)
        }
    }
    LazyRow(
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(genres) { genre ->
            GenreTab(
                    title = genre.name,
                    selected = selectedGenreId == genre.id,
                    activeColor = TealAccent,
                    modifier = Modifier,
                    onClick = { onGenreSelected(genre.id) },
            )
        }
    }
}

/**
 * Centered spinner with vertical padding, shown while another page is loading.
 */
@Composable
fun LoadingMoreRow() {
    Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(28.dp), color = TealAccent)
    }
}

/**
 * Grid card 104dp wide with a 0.68 poster ratio. A null onLongClick gives combinedClickable no
 * long-press action. The layers are the image, a dim overlay when unavailable, the bell only for
 * available alerted titles, then either the unavailable label in the center or the rating badge
 * top end.
 */
@Composable
fun PosterCard(
    title: String,
    posterUrl: String,
    rating: String,
    unavailable: Boolean,
    alertActive: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
) {
    Column(
            modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick).width(104.dp),
    ) {
        // Clipping the Box keeps the dim overlay and badges inside the rounded poster corners.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.68f).clip(RoundedCornerShape(18.dp))) {
            SubcomposeAsyncImage(
                    model = posterUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    loading = { Box(modifier = Modifier.fillMaxSize().background(Color(0xFF182131))) },
                    error = { PosterFallback() },
                    contentScale = ContentScale.Crop,
            )
            if (unavailable) {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)))
            }
            if (alertActive && !unavailable) {
                Icon(
                        Icons.Filled.NotificationsActive,
                        contentDescription = stringResource(R.string.genres_cd_alert_active),
                        modifier = Modifier.align(Alignment.TopStart).padding(6.dp).size(22.dp),
                        tint = TealAccent,
                )
            }
            if (unavailable) {
                UnavailableAlertLabel(alertActive, Modifier.align(Alignment.Center))
            } else {
                RatingBadge(rating, Modifier.align(Alignment.TopEnd).padding(6.dp))
            }
        }
    }
}

/**
 * Shown in place of a poster whose image fails to load.
 */
@Composable
fun PosterFallback() {
    Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFF182131)),
            contentAlignment = Alignment.Center,
    ) {
        Icon(
                Icons.Filled.Movie,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = TealAccent,
        )
    }
}

/**
 * List variant of PosterCard. The height of 104dp is set before the 8dp padding, so the poster is
 * 88dp tall and 88 × 0.68 ≈ 60dp wide; title and subtitle fill the remaining width through
 * weight(1f).
 */
@Composable
fun PosterRow(
    title: String,
    subtitle: String,
    posterUrl: String,
    rating: String,
    unavailable: Boolean,
    alertActive: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
) {
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(104.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFF141B27))
                            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
                            .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.fillMaxHeight().aspectRatio(0.68f).clip(RoundedCornerShape(8.dp))) {
            SubcomposeAsyncImage(
                    model = posterUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    loading = { Box(modifier = Modifier.fillMaxSize().background(Color(0xFF182131))) },
                    error = { PosterFallback() },
                    contentScale = ContentScale.Crop,
            )
            if (unavailable) {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)))
                UnavailableAlertLabel(alertActive, Modifier.align(Alignment.Center), 22.dp, false)
            }
        }
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
        ) {
            Text(
                    title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Unavailable titles append a middle dot and a status, notified or unavailable
            // depending on alertActive.
            val subtitleText =
                    if (unavailable) {
                        subtitle + " \u00b7 " +
                                stringResource(if (alertActive) R.string.genres_notified else R.string.genres_unavailable)
                    } else {
                        subtitle
                    }
            // The subtitle is accented only when a title is unavailable and has an alert set.
            val subtitleColor =
                    if (unavailable && alertActive) TealAccent else Color.White.copy(alpha = 0.6f)
            Text(subtitleText, color = subtitleColor, fontSize = 12.sp, maxLines = 1)
        }
        // The row repeats RatingBadge's own parse check, so a missing or zero rating adds neither
        // the badge nor its end padding to the row.
        val ratingValue = rating.toDoubleOrNull()?.takeIf { it > 0.0 }
        if (ratingValue != null && !unavailable) {
            RatingBadge(rating, Modifier.padding(end = 6.dp))
        }
    }
}

/**
 * Returns without drawing anything for unparsable, zero or negative ratings.
 */
@Composable
fun RatingBadge(rating: String, modifier: Modifier) {
    val value = rating.toDoubleOrNull()?.takeIf { it > 0.0 } ?: return
    // toLong truncates, so comparing back against the double tells whole numbers apart: "8.0"
    // shows "8", while "8.43" goes through String.format and shows "8.4", using the default
    // locale's decimal separator.
    val whole = value.toLong()
    // Whole ratings are shown without a decimal part.
    val label = if (value == whole.toDouble()) whole.toString() else String.format("%.1f", value)
    Box(
            modifier =
                    modifier.background(TealAccent, RoundedCornerShape(4.dp))
                            .defaultMinSize(22.dp, 22.dp)
                            .padding(horizontal = 3.dp),
            contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}
