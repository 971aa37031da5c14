/*
 * Lays out the genres screen from a GenresUiState and the view model's callbacks. GenresContent
 * chooses between a full-screen spinner, a centred spinner, an empty state, and a grid or list of
 * titles. It takes the movies or series of the selected tab, using the search results in place of
 * the genre titles while isSearching is true. The two composables share isGridView. The bar's view
 * toggle saves the first visible index and offset of the layout being left in the view model and
 * clears scrollRestored before flipping that flag.
 */
package ui.genres

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.DiscoverViewModel
import app.catalog.GenreItem
import app.catalog.GenresTab
import app.catalog.GenresUiState
import app.model.AvailabilityAlert
import app.model.Movie
import app.model.Series
import app.sync.CatalogLibraryStore
import com.dortedor.lovercast.R

/**
 * The body of the genres screen: the tab row, the genre chips, the search bar while search is
 * open, and the titles of the selected genre (or the search results) as a grid or a list. A title
 * that the catalogue, once loaded, doesn't hold is marked unavailable, and its long press toggles
 * its availability alert.
 */
@Composable
fun GenresContent(
    innerPadding: PaddingValues,
    isInitialTabReady: Boolean,
    genres: List<GenreItem>,
    isSearching: Boolean,
    showInitialLoading: MutableState<Boolean>,
    uiState: GenresUiState,
    isLoading: Boolean,
    listState: LazyListState,
    alerts: State<List<AvailabilityAlert>>,
    onMovieClick: (Movie) -> Unit,
    onUnavailableMovieClick: (Int, String, String?, String?) -> Unit,
    haptics: HapticFeedback,
    dataRepository: CatalogLibraryStore,
    isLoadingMore: Boolean,
    onSeriesClick: (Series) -> Unit,
    onUnavailableSeriesClick: (Int, String, String?, String?) -> Unit,
    gridState: LazyGridState,
    viewModel: DiscoverViewModel,
    genreRowState: LazyListState,
    isGridView: MutableState<Boolean>,
    movieCatalog: MutableState<Map<String, Movie>?>,
    seriesCatalog: MutableState<Map<String, Series>?>,
) {
    // The first spinner lasts until the first load of the requested tab and genre ends; a later tab
    // change keeps the tab row and shows its own load below it.
    LaunchedEffect(isInitialTabReady, isLoading) {
        // Runs each time either key changes. Once the tab is ready and not loading, the flag is
        // cleared for good, since nothing here sets it back to true.
        if (isInitialTabReady && !isLoading) showInitialLoading.value = false
    }
    // The conditions are checked again here because the effect clears the flag only after this
    // composition. Without the check, the frame in which loading ends would still show the
    // spinner.
    if (showInitialLoading.value && (!isInitialTabReady || isLoading)) {
        Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = TealAccent)
        }
        return
    }
    // While searching, the search results replace the genre titles on both tabs, so the count, the
    // empty state and the cells all follow the search.
    val movies = if (isSearching) uiState.searchMovies else uiState.movies
    val series = if (isSearching) uiState.searchSeries else uiState.series
    val isMovies = uiState.selectedTab == GenresTab.MOVIES
    val count = if (isMovies) movies.size else series.size
    Column(Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 16.dp)) {
        TabRow(uiState.selectedTab) { tab -> viewModel.loadTab(tab, null) }
        Spacer(Modifier.height(8.dp))
        // The chip callback gives only an id. Looking it up in genres supplies the name as well,
        // and an id missing from genres is ignored.
        GenreChips(genres, uiState.selectedGenreId, genreRowState) { id ->
            genres.firstOrNull { it.id == id }?.let { viewModel.selectGenre(it.id, it.name) }
        }
        // The search bar follows isSearchActive while the titles follow isSearching, two separate
        // inputs that this code does not tie together.
        if (uiState.isSearchActive) {
            Spacer(Modifier.height(8.dp))
            GenreSearchBar(uiState.searchQuery, viewModel::setSearchQuery, viewModel::clearSearch)
        }
        Spacer(Modifier.height(8.dp))
        // One cell or row: the first commit's item content for the movie or the series at index i
        // of the shown list (variants 0/1 rows, 2/3 cells).
        val cell: @Composable (Any, Int, Boolean) -> Unit = { scope, i, grid ->
            val content = if (isMovies) MediaItemContent(movies, onMovieClick, onUnavailableMovieClick, haptics, dataRepository, movieCatalog, alerts, if (grid) 2 else 0)
                else MediaItemContent(series, onSeriesClick, onUnavailableSeriesClick, haptics, dataRepository, seriesCatalog, alerts, if (grid) 3 else 1)
            content.invoke(scope, i, currentComposer, 0)
        }
        when {
            // This branch comes before the empty check, so an empty list that is still loading
            // shows a spinner rather than the empty state. Once some items exist, a reload keeps
            // them on screen.
            isLoading && count == 0 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = TealAccent)
            }
            // Empty search results show the message built from the query; an empty genre shows the
            // generic one.
            count == 0 -> if (isSearching) EmptySearchState(uiState.searchQuery) else EmptyGenreState()
            // Adaptive fits as many columns of at least 104 dp as the width allows, counting the
            // 10 dp gaps. For example, 343 dp gives (343 + 10) / (104 + 10) = 3 columns.
            isGridView.value -> LazyVerticalGrid(
                columns = GridCells.Adaptive(104.dp),
                state = gridState,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // With no keys, items are tracked by index, so after the list changes the grid
                // keeps the same position in view rather than the same title.
                items(count) { i -> cell(this, i, true) }
                // The loading row spans every column, so it sits on its own line below the last
                // titles.
                if (isLoadingMore) item(span = { GridItemSpan(maxLineSpan) }) { LoadingMoreRow() }
            }
            else -> LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(count) { i -> cell(this, i, false) }
                if (isLoadingMore) item { LoadingMoreRow() }
            }
        }
    }
}

/**
 * The genres screen's bar: back, the search toggle, the grid/list toggle and the sort menu. The
 * view toggle keeps the first visible item of the layout being left, so the other layout opens at
 * it, and stores the choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenresTopBar(
    onBack: () -> Unit,
    listState: LazyListState,
    gridState: LazyGridState,
    viewModel: DiscoverViewModel,
    libraryStore: CatalogLibraryStore,
    uiState: GenresUiState,
    isGridView: MutableState<Boolean>,
    scrollRestored: MutableState<Boolean>,
    sortMenuExpanded: MutableState<Boolean>,
) {
    // Wrapping uiState in an updated State lets the icon and menu composables read the latest
    // value through one stable reference.
    val uiStateState = rememberUpdatedState(uiState)
    // The search action ends an active search through clearSearch; otherwise it opens search by
    // copying the view model's state with isSearchActive set. The view toggle reads the index and
    // offset before flipping isGridView, so they come from the layout being left; reversing the
    // steps would save the position of the layout being opened.
    TopAppBar(
        title = { Text(stringResource(R.string.catalog_genres)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back))
            }
        },
        actions = {
            IconButton(onClick = {
                if (uiState.isSearchActive) viewModel.clearSearch()
                else viewModel.mutableState.value = viewModel.mutableState.value.copy(isSearchActive = true)
            }) { SearchToggleIcon(uiStateState).invoke(currentComposer, 0) }
            IconButton(onClick = {
                viewModel.loadedCount = if (isGridView.value) gridState.firstVisibleItemIndex else listState.firstVisibleItemIndex
                viewModel.pendingRequests = if (isGridView.value) gridState.firstVisibleItemScrollOffset else listState.firstVisibleItemScrollOffset
                scrollRestored.value = false
                isGridView.value = !isGridView.value
                libraryStore.setShowHidden(!isGridView.value)
            }) { ViewToggleIcon(isGridView).invoke(currentComposer, 0) }
            Box {
                // Opening only sets the shared flag, which the menu below reads and its dismiss
                // clears.
                IconButton(onClick = { sortMenuExpanded.value = true }) { FilterMenuIcon(uiStateState).invoke(currentComposer, 0) }
                DropdownMenu(expanded = sortMenuExpanded.value, onDismissRequest = { sortMenuExpanded.value = false }) {
                    GenresSortMenuContent(viewModel, uiStateState, sortMenuExpanded)(this)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = GenresBg,
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}
