/*
 * Draws the body of the genres catalog screen. A fixed header holds the movie/series tab row, the
 * genre chips and an optional search bar. Below it, the content area shows a spinner, an empty
 * state, a one-column feed or a three-column poster grid. Data comes from GenresUiState and from
 * state holders the caller owns. Picking a tab or genre sets isLoading to true before calling the
 * view model, and nothing here sets it back to false. Each tab has its own flag for the entrance
 * animation of its first four items, and the feed and grid layouts of that tab share it. Long
 * presses give haptic feedback, then pass on the item, its index and the current selection flags.
 */
package ui.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.GenresUiState
import app.sync.CatalogLibraryStore
import com.dortedor.lovercast.R

/**
 * isMoviesVisible picks the feed layout for both tabs, and the poster grid is used when it is
 * false. The two feed lists share moviesListState and the two grids share gridState, so a scroll
 * position carries over when the tab changes. moviesAnimDone and seriesAnimDone belong to the
 * caller, so a finished cascade stays finished across recompositions of this function.
 */
@Composable
private fun GenresScreenContent(
    innerPadding: PaddingValues,
    isLoading: MutableState<Boolean>,
    uiState: GenresUiState,
    genres: List<GenreItem>,
    isSearching: Boolean,
    isRefreshing: Boolean,
    moviesListState: LazyListState,
    isVisible: State<Boolean>,
    isSelecting: Boolean,
    onMovieClick: (CatalogMovieItem) -> Unit,
    onMovieLongPress: (CatalogMovieItem, Int, Boolean, Boolean) -> Unit,
    haptic: HapticFeedback,
    navigator: CatalogLibraryStore,
    viewModel: DiscoverViewModel,
    alwaysShow: Boolean,
    onSeriesClick: (CatalogSeriesItem) -> Unit,
    onSeriesLongPress: (CatalogSeriesItem, Int, Boolean, Boolean) -> Unit,
    gridState: LazyGridState,
    genreListState: LazyListState,
    isMoviesVisible: MutableState<Boolean>,
    moviesAnimDone: MutableState<Boolean>,
    seriesAnimDone: MutableState<Boolean>,
) {
    // This check comes first and replaces the whole screen, header included. While the caller's
    // isLoading flag is true, the tabs and chips are hidden unless alwaysShow is set.
    if (isLoading.value && !alwaysShow) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = TealAccent)
        }
        return
    }

    // The view model's own loading spinner covers the screen only while no genres exist. Once
    // genres are loaded, the header stays and the content area handles the refresh itself.
    if (uiState.isLoading && genres.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = TealAccent)
        }
        return
    }

    // An error replaces the screen only when there are no genres to show. If genres are present,
    // the error is not shown here and the normal layout renders.
    if (uiState.error != null && genres.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            Text(uiState.error ?: stringResource(R.string.genres_error), color = Color.White)
        }
        return
    }

    // While searching, the search results replace the regular movie and series lists for the
    // chosen layout.
    val movies = if (isSearching) uiState.searchMovies else uiState.movies
    val series = if (isSearching) uiState.searchSeries else uiState.series
    // Emptiness looks only at the selected tab. For example, on the SERIES tab with no series and
    // 20 movies, the empty state is shown. This when has no else branch, so every GenresTab value
    // needs a branch here.
    val isEmpty = when (uiState.selectedTab) {
        GenresTab.MOVIES -> movies.isEmpty()
        GenresTab.SERIES -> series.isEmpty()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the lazy content, so it never scrolls. The content below takes
        // the remaining height through weight(1f).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appScreenBackground())
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 4.dp),
        ) {
            Column(modifier = Modifier.padding(bottom = 8.dp)) {
                // isLoading is set before selectTab runs, so the next recomposition shows the
                // full-screen spinner and not the old tab's items.
                GenresTabRow(
                    selectedTab = uiState.selectedTab,
                    onTabSelected = { tab ->
                        isLoading.value = true
                        viewModel.selectTab(tab)
                    }
                )
            }
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // Choosing a chip follows the same pattern as the tabs: it raises the caller's
                // loading flag, then asks the view model to switch genre.
                GenreChips(
                    genres = genres,
                    selectedGenreId = uiState.selectedGenreId,
                    listState = genreListState,
                    onSelected = { genre ->
                        isLoading.value = true
                        viewModel.selectGenre(genre)
                    }
                )
            }

            // The search bar is shown by uiState.isSearchActive. The choice of search results uses
            // the isSearching parameter, which is a separate flag.
            if (uiState.isSearchActive) {
                Column(modifier = Modifier.padding(top = 12.dp, bottom = 4.dp)) {
                    GenreSearchBar(
                        query = uiState.searchQuery,
                        onQueryChange = viewModel::setSearchQuery,
                        onDismiss = { viewModel.clearSearch() }
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
        }

        when {
            // The order of these branches matters. The refresh spinner appears only when the
            // selected list is empty, so a refresh with items already shown keeps them on screen.
            isRefreshing && isEmpty -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = TealAccent)
            }

            // In search mode the empty state shows the query with surrounding spaces trimmed.
            // Otherwise it shows the generic genre message.
            isEmpty -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                if (isSearching) {
                    EmptySearchState(query = uiState.searchQuery.trim())
                } else {
                    EmptyGenreState()
                }
            }

            // Items are keyed by id, and the lazy list requires these keys to be unique. A
            // repeated id in movies would fail at layout time.
            uiState.selectedTab == GenresTab.MOVIES && isMoviesVisible.value -> LazyColumn(
                modifier = Modifier.weight(1f),
                state = moviesListState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                movies.forEachIndexed { index, item ->
                    item(key = item.id) {
                        // Only indices 0 to 3 can cascade. They do so only while the screen is
                        // visible and the movies cascade has not yet finished. Other items get
                        // staggerIndex -1.
                        val shouldAnimate = isVisible.value && index < 4 && !moviesAnimDone.value
                        // The effect restarts whenever shouldAnimate changes. When index 3
                        // composes with animation on, it sets the done flag, and every later
                        // composition then turns the cascade off. With fewer than four movies,
                        // index 3 never composes, so the flag stays false.
                        LaunchedEffect(shouldAnimate) {
                            if (index == 3 && shouldAnimate) moviesAnimDone.value = true
                        }
                        // Movie and series selections are kept in separate ID sets on navigator.
                        // An id selected in one tab does not mark an item in the other.
                        val isSelected = item.id in navigator.selectedMovieIds
                        // The long-press handler passes along isSelected and isSelecting as read
                        // during this composition.
                        MovieFeedCard(
                            item = item,
                            enableCascade = shouldAnimate,
                            staggerIndex = if (shouldAnimate) index else -1,
                            isSelected = isSelected,
                            isSelecting = isSelecting,
                            onClick = { onMovieClick(item) },
                            onLongClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onMovieLongPress(item, index, isSelected, isSelecting)
                            },
                            navigator = navigator,
                        )
                    }
                }
            }

            // This mirrors the movie feed but uses the series list, seriesAnimDone and
            // selectedSeriesIds. It reuses moviesListState, so both feeds share one scroll
            // position.
            uiState.selectedTab == GenresTab.SERIES && isMoviesVisible.value -> LazyColumn(
                modifier = Modifier.weight(1f),
                state = moviesListState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                series.forEachIndexed { index, item ->
                    item(key = item.id) {
                        // This is the series version of the four-item cascade check. It reads
                        // seriesAnimDone, so finishing the movie cascade does not stop the series
                        // one.
                        val shouldAnimate = isVisible.value && index < 4 && !seriesAnimDone.value
                        LaunchedEffect(shouldAnimate) {
                            if (index == 3 && shouldAnimate) seriesAnimDone.value = true
                        }
                        val isSelected = item.id in navigator.selectedSeriesIds
                        SeriesFeedCard(
                            item = item,
                            enableCascade = shouldAnimate,
                            staggerIndex = if (shouldAnimate) index else -1,
                            isSelected = isSelected,
                            isSelecting = isSelecting,
                            onClick = { onSeriesClick(item) },
                            onLongClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onSeriesLongPress(item, index, isSelected, isSelecting)
                            },
                            navigator = navigator,
                        )
                    }
                }
            }

            // This branch is reached only when isMoviesVisible is false. The poster cards get a
            // staggerIndex but no enableCascade, so -1 is what marks an item as not animating.
            uiState.selectedTab == GenresTab.MOVIES -> LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                state = gridState,
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The grid keys items by id like the feed does, and the index drives both the
                // stagger and the value passed to the long-press callback.
                itemsIndexed(
                    items = movies,
                    key = { _, item -> item.id }
                ) { index, item ->
                    val shouldAnimate = isVisible.value && index < 4 && !moviesAnimDone.value
                    // Index 3 ends the movie cascade, exactly as in the feed layout. Whichever
                    // layout reaches it first sets the shared flag.
                    LaunchedEffect(shouldAnimate) {
                        if (index == 3 && shouldAnimate) moviesAnimDone.value = true
                    }
                    val isSelected = item.id in navigator.selectedMovieIds
                    MoviePosterCard(
                        item = item,
                        staggerIndex = if (shouldAnimate) index else -1,
                        isSelected = isSelected,
                        isSelecting = isSelecting,
                        onClick = { onMovieClick(item) },
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onMovieLongPress(item, index, isSelected, isSelecting)
                        },
                        navigator = navigator
                    )
                }
            }

            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                state = gridState,
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // This is the series grid. It is the fallback for every case left, which is the
                // SERIES tab with isMoviesVisible false.
                itemsIndexed(
                    items = series,
                    key = { _, item -> item.id }
                ) { index, item ->
                    val shouldAnimate = isVisible.value && index < 4 && !seriesAnimDone.value
                    // Reaching index 3 here finishes the series cascade for both the grid and the
                    // feed layout, since they share seriesAnimDone.
                    LaunchedEffect(shouldAnimate) {
                        if (index == 3 && shouldAnimate) seriesAnimDone.value = true
                    }
                    val isSelected = item.id in navigator.selectedSeriesIds
                    SeriesPosterCard(
                        item = item,
                        staggerIndex = if (shouldAnimate) index else -1,
                        isSelected = isSelected,
                        isSelecting = isSelecting,
                        onClick = { onSeriesClick(item) },
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onSeriesLongPress(item, index, isSelected, isSelecting)
                        },
                        navigator = navigator
                    )
                }
            }
        }
    }
}

/**
 * This fills the weight-sized Box it sits in, so it appears centered even though that Box aligns
 * its content to the top start.
 */
@Composable
private fun EmptyGenreState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The title uses 60% white and the message below it 40% white, so the message reads as
        // secondary.
        Text(stringResource(R.string.genres_empty_title), color = Color.White.copy(0.6f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(6.dp))
        Text(stringResource(R.string.genres_empty_message), color = Color.White.copy(0.4f), fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
