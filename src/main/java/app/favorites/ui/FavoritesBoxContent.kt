/*
 * Draws a favorites screen body: a continue-watching area at the top, then, in landscape only, a
 * toolbar, a three-tab row (TV, series, movies) and the favorites content for the chosen tab. The
 * class gets all its data, callbacks and state holders from the caller and is then invoked as a
 * composable inside a BoxWithConstraints, whose maxHeight sizes the resizable continue-watching
 * area. Each tab keeps its own toggles in separate MutableState fields. Toolbar buttons choose
 * which toggle to flip by reading selectedTab, and the tab content reads the same toggles back to
 * pick a list, grid or empty view. Changes to favorites and progress go to WatchProgressViewModel
 * and ChannelsViewModel.
 */
package app.favorites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.catalog.WatchProgressViewModel
import app.catalog.ChannelsViewModel
import app.ui.common.MediaTabRow
import app.ui.common.SortMenu
import app.ui.common.SortOrder
import app.sync.CacheStore
import app.model.WatchProgress
import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds no state of its own beyond what it is given. Every MutableState passed in is shared with
 * the caller, so writes made here, such as the tab index or per-tab toggles, are seen by the
 * caller and survive as long as the caller keeps them. Tab index 0 is TV, 1 is series and 2 is
 * movies, matching the order of the titles given to MediaTabRow.
 */
class FavoritesBoxContent(
    private val pageIndex: Int,
    private val filterMode: FavoritesMode,
    private val onBackClick: (() -> Unit)?,
    private val continueWatchingItems: List<Any>,
    private val isLoaded: Boolean,
    private val showList: Boolean,
    private val isLandscape: Boolean,
    private val density: Density,
    private val categories: List<Any>,
    private val searchQuery: String,
    private val listState: LazyListState,
    private val selectedTab: MutableIntState,
    private val isSelectionMode: Boolean,
    private val isMultiSelect: Boolean,
    private val errorState: MutableState<Boolean>,
    private val onItemClick: (Any) -> Unit,
    private val onItemLongClick: (Any) -> Unit,
    private val viewModel: WatchProgressViewModel,
    private val filterState: CacheStore,
    private val isEmptyState: Boolean,
    private val columnCount: Int,
    private val isSearchActive: Boolean,
    private val isCompactLayout: Boolean,
    private val hasSelection: MutableState<Boolean>,
    private val sortDescending: MutableState<Boolean>,
    private val showSortMenu: MutableState<Boolean>,
    private val adapter: SortOrder,
    private val scrollPosition: MutableState<SortOrder>,
    private val firstVisibleItem: MutableState<SortOrder>,
    private val lastVisibleItem: MutableState<SortOrder>,
    private val accentColor: Color,
    private val headerExpanded: MutableState<Boolean>,
    private val menuExpanded: MutableState<Boolean>,
    private val dialogExpanded: MutableState<Boolean>,
    private val useGrid: Boolean,
    private val tvSelected: MutableState<Boolean>,
    private val moviesSelected: MutableState<Boolean>,
    private val seriesSelected: MutableState<Boolean>,
    private val filterVisible: Boolean,
    private val showCategories: MutableState<Boolean>,
    private val tvItems: State<List<Any>>,
    private val movieItems: State<List<Any>>,
    private val seriesItems: State<List<Any>>,
    private val selectedFilter: MutableState<Boolean>,
    private val tvEntries: List<Any>,
    private val tvActions: ChannelsViewModel,
    private val onTvClick: (Any) -> Unit,
    private val movieEntries: List<Any>,
    private val onMovieClick: (Any) -> Unit,
    private val seriesEntries: List<Any>,
    private val onSeriesClick: (Any) -> Unit,
    private val pendingText: MutableState<String?>,
    private val movieStatus: State<Map<Any, Any>>,
    private val seriesStatus: State<Map<Any, Any>>,
    private val selectedIds: State<Set<Any>>
) {

    // Must be called from inside a BoxWithConstraints, because the scope's maxHeight is what sizes
    // the continue-watching area. The confirmation dialog at the end is drawn outside the Column,
    // so it can appear in either orientation.
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val containerHeight = scope.maxHeight
        // The upper bound for dragging. For example, a maxHeight of 600dp gives 432dp here and
        // 300dp for the collapsed height below.
        val expandedHeight = containerHeight * 0.72f
        val collapsedHeight = containerHeight * 0.5f
        // Holds the current height as a plain dp number, starting at the collapsed height. It is
        // keyed on pageIndex and containerHeight, so switching pages or resizing the container
        // resets it to the collapsed value.
        val heightState = remember(pageIndex, containerHeight) { mutableFloatStateOf(collapsedHeight.value) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header only appears in CONTINUE_ONLY mode. Its last callback sets errorState,
            // which opens the dialog at the bottom whose confirm button clears the
            // continue-watching list.
            if (filterMode == FavoritesMode.CONTINUE_ONLY) {
                ContinueWatchingHeader(
                    stringResource(R.string.catalog_continue_watching),
                    continueWatchingItems.isNotEmpty(),
                    onBackClick,
                    { errorState.value = true }
                )
            }
            // The list is drawn only when it is both loaded and allowed to show. Otherwise the
            // CONTINUE_ONLY branch below shows an empty placeholder, and other modes show nothing
            // here.
            if (isLoaded && showList) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (isLandscape) Modifier.height(heightState.floatValue.dp) else Modifier.weight(1f))
                        .clipToBounds()
                ) {
                    // The first three callbacks all start with onItemClick. The first adds
                    // onItemLongClick, and the third refreshes progress in the view model before
                    // calling onItemLongClick. The fourth casts the item to WatchProgress before
                    // removing it, so any other item type throws a ClassCastException. The last
                    // argument is true for every mode except CONTINUE_ONLY.
                    ContinueWatchingList(
                        continueWatchingItems,
                        { item ->
                            onItemClick(item)
                            onItemLongClick(item)
                        },
                        { item -> onItemClick(item) },
                        { item ->
                            onItemClick(item)
                            viewModel.refreshProgress()
                            onItemLongClick(item)
                        },
                        { item -> viewModel.removeProgress(item as WatchProgress) },
                        filterMode != FavoritesMode.CONTINUE_ONLY
                    )
                }
                // The handle is only shown in landscape, because only there does the box above use
                // heightState.
                if (isLandscape) {
                    // Drag handle that resizes the continue-watching area; double tap restores the default height.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(Color(0xFF111827))
                            .combinedClickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onDoubleClick = { heightState.floatValue = collapsedHeight.value },
                                onClick = {}
                            )
                            .draggable(
                                state = rememberDraggableState { delta ->
                                    val deltaDp = with(density) { delta.toDp() }
                                    // Converts the drag delta from pixels to dp before adding it.
                                    // The result is clamped between 0 and the expanded height. For
                                    // example, at density 2 a 40px drag adds 20dp, so 300dp
                                    // becomes 320dp, and anything past 432dp stops at 432dp.
                                    heightState.floatValue =
                                        (heightState.floatValue + deltaDp.value).coerceIn(0f, expandedHeight.value)
                                },
                                orientation = Orientation.Vertical
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A small pill centered in the 20dp strip that marks where to grab. It has
                        // no input handling of its own.
                        Box(
                            modifier = Modifier
                                .width(36.dp)
                                .height(4.dp)
                                .background(Color.White.copy(alpha = 0.25f), RoundedCornerShape(2.dp))
                        )
                    }
                }
            } else if (filterMode == FavoritesMode.CONTINUE_ONLY) {
                // Takes the remaining Column space in CONTINUE_ONLY mode when the list is not
                // loaded or is hidden.
                EmptyContinueWatching(Modifier.weight(1f))
            }

            // Everything from here to the end of the Column is landscape-only: the toolbar, the
            // dialogs, the tab row and the tab content. Portrait shows only the continue-watching
            // parts above.
            if (isLandscape) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(start = 6.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button appears only when a back callback was given.
                    if (onBackClick != null) {
                        IconButton(onClick = onBackClick) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                    Text(
                        text = stringResource(R.string.fav_title),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The edit toggle needs all four conditions: items exist, more than one
                    // column, no active search and a compact layout.
                    val showEditToggle = !isEmptyState && columnCount > 1 && !isSearchActive && isCompactLayout
                    if (showEditToggle) {
                        // Flips the expand flag belonging to the current tab. Its icon tint
                        // follows useGrid, not the flag it flips.
                        IconButton(onClick = {
                            when (selectedTab.intValue) {
                                0 -> headerExpanded.value = !headerExpanded.value
                                2 -> menuExpanded.value = !menuExpanded.value
                                1 -> dialogExpanded.value = !dialogExpanded.value
                            }
                        }) {
                            Icon(
                                Icons.Default.Edit,
                                contentDescription = null,
                                tint = if (useGrid) accentColor else LocalContentColor.current
                            )
                        }
                    }
                    if (!isEmptyState) {
                        // Flips the current tab's selection flag. The tab content passes that flag
                        // to its list or grid, and an empty tab resets it to false.
                        IconButton(onClick = {
                            when (selectedTab.intValue) {
                                0 -> tvSelected.value = !tvSelected.value
                                2 -> moviesSelected.value = !moviesSelected.value
                                1 -> seriesSelected.value = !seriesSelected.value
                            }
                        }) {
                            Icon(
                                Icons.Default.CheckCircle,
                                contentDescription = null,
                                tint = if (filterVisible) accentColor else LocalContentColor.current
                            )
                        }
                    }
                    if (!isEmptyState) {
                        // Flips the current tab's layout flag and also closes that tab's expand
                        // flag, so the two toggles never stay on together after this press. For
                        // TV, hasSelection chooses grid over list. The movie and series flags it
                        // flips are not read by their content below.
                        IconButton(onClick = {
                            when (selectedTab.intValue) {
                                0 -> {
                                    hasSelection.value = !hasSelection.value
                                    headerExpanded.value = false
                                }
                                2 -> {
                                    sortDescending.value = !sortDescending.value
                                    menuExpanded.value = false
                                }
                                1 -> {
                                    showSortMenu.value = !showSortMenu.value
                                    dialogExpanded.value = false
                                }
                            }
                        }) {
                            // The icon reflects isSearchActive, which is also what picks grid over
                            // list for the movie and series tabs.
                            Icon(
                                if (isSearchActive) Icons.AutoMirrored.Filled.List else Icons.Default.Menu,
                                contentDescription = null
                            )
                        }
                    }
                    if (!isEmptyState) {
                        // The TV tab has no sort menu. The option picked on other tabs is stored
                        // in a per-tab state.
                        val sortEnabled = selectedTab.intValue != 0
                        val tint = MaterialTheme.colorScheme.onBackground
                        // With no categories the trailing button is null, so nothing follows the
                        // sort menu.
                        val categoriesButton: (@Composable () -> Unit)? = if (categories.isEmpty()) {
                            null
                        } else {
                            {
                                IconButton(onClick = { showCategories.value = true }) {
                                    Icon(Icons.Default.Info, contentDescription = null)
                                }
                            }
                        }
                        // The chosen option is written to the state for the tab that is current
                        // when the option is picked. The stored value is the same shared adapter
                        // default until a choice is made.
                        if (sortEnabled) SortMenu(
                            adapter,
                            { option ->
                                when (selectedTab.intValue) {
                                    0 -> scrollPosition.value = option
                                    2 -> firstVisibleItem.value = option
                                    1 -> lastVisibleItem.value = option
                                }
                            },
                            accentColor,
                            iconBackgroundColor = tint
                        )
                        // Invoked after the sort menu, so when both are present the categories
                        // button sits to its right.
                        categoriesButton?.invoke()
                    }
                }

                // Also checks for categories, because showCategories can stay true after the list
                // becomes empty, and the dialog should not open then. Dismissing the dialog only
                // clears the flag.
                if (showCategories.value && categories.isNotEmpty()) {
                    // Gets the current item count of each of the three tabs along with the search
                    // query and the shared list state.
                    CategoriesDialog(
                        searchQuery,
                        categories,
                        tvItems.value.size,
                        movieItems.value.size,
                        seriesItems.value.size,
                        listState,
                        { showCategories.value = false }
                    )
                }
                // Unlike the other dialog flags, this one is local remembered state. It is opened
                // only by the tab-row action in selection mode and resets when this part leaves
                // composition.
                val showInfoDialog = remember { mutableStateOf(false) }
                if (showInfoDialog.value) {
                    AlertDialog(
                        onDismissRequest = { showInfoDialog.value = false },
                        confirmButton = {
                            TextButton(onClick = { showInfoDialog.value = false }) {
                                Text(stringResource(android.R.string.ok))
                            }
                        },
                        title = { FavoritesInfoDialogTitle() },
                        text = { FavoritesInfoDialogText() },
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                }

                // The order TV, series, movies fixes the tab indices used everywhere else: 0, 1
                // and 2.
                val tabTitles = listOf(
                    stringResource(FavoritesTab.TV.titleRes),
                    stringResource(FavoritesTab.SERIES.titleRes),
                    stringResource(FavoritesTab.MOVIES.titleRes)
                )
                val tabColors = listOf(
                    FavoritesTab.TV.color(),
                    FavoritesTab.SERIES.color(),
                    FavoritesTab.MOVIES.color()
                )
                // Selection mode marks the movies (2) and series (1) tabs and wins over
                // multi-select, which marks only TV (0). The tab action below follows the same
                // priority.
                val markedTabs: Set<Int> = if (isSelectionMode) {
                    setOf(2, 1)
                } else if (isMultiSelect) {
                    setOf(0)
                } else {
                    emptySet()
                }
                // In selection mode the tab-row action opens the local info dialog. In
                // multi-select it sets selectedFilter. Otherwise it passes null.
                val onTabAction: (() -> Unit)? = if (isSelectionMode) {
                    { showInfoDialog.value = true }
                } else if (isMultiSelect) {
                    { selectedFilter.value = true }
                } else {
                    null
                }
                // Selecting a tab writes straight into the shared selectedTab, which every
                // index-based when in this function reads.
                MediaTabRow(
                    tabTitles,
                    selectedTab.intValue,
                    { index -> selectedTab.intValue = index },
                    Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    tabColors,
                    markedTabs,
                    onTabAction
                )

                Box(modifier = Modifier.weight(1f)) {
                    // Any index outside 0 to 2 falls into the empty else branch, so the content
                    // area stays blank.
                    when (selectedTab.intValue) {
                        0 -> {
                            // An empty TV list resets its selection flag during composition and
                            // then shows the placeholder.
                            if (tvItems.value.isEmpty()) {
                                tvSelected.value = false
                                EmptyFavorites(FavoritesTab.TV)
                            } else if (hasSelection.value) {
                                TvFavoritesGrid(
                                    tvEntries,
                                    pendingText.value,
                                    tvSelected.value,
                                    isCompactLayout,
                                    { channel ->
                                        tvActions.playChannel(channel)
                                        // The channel is played through the view model before the
                                        // caller's click callback runs.
                                        onTvClick(channel)
                                    },
                                    { channel -> tvActions.toggleFavorite(channel) },
                                    { from, to -> tvActions.moveFavorite(from, to) }
                                )
                            } else {
                                TvFavoritesList(
                                    tvEntries,
                                    pendingText.value,
                                    headerExpanded.value && isCompactLayout,
                                    tvSelected.value,
                                    { channel ->
                                        tvActions.playChannel(channel)
                                        onTvClick(channel)
                                    },
                                    { from, to -> tvActions.moveFavorite(from, to) },
                                    { channel -> tvActions.moveChannelToTop(channel, true) },
                                    { channel -> tvActions.toggleFavorite(channel) }
                                )
                            }
                        }
                        2 -> {
                            // An empty movie list clears its selection flag before showing the
                            // placeholder, the same as for TV.
                            if (movieItems.value.isEmpty()) {
                                moviesSelected.value = false
                                EmptyFavorites(FavoritesTab.MOVIES)
                            } else if (isSearchActive) {
                                MovieFavoritesGrid(
                                    movieEntries,
                                    moviesSelected.value,
                                    isCompactLayout,
                                    movieStatus.value,
                                    onMovieClick,
                                    { movie -> viewModel.saveMovie(movie) },
                                    { from, to -> viewModel.moveCustomCategory(from, to) }
                                )
                            } else {
                                MovieFavoritesList(
                                    movieEntries,
                                    useGrid && isCompactLayout,
                                    moviesSelected.value,
                                    movieStatus.value,
                                    onMovieClick,
                                    { from, to -> viewModel.moveCustomCategory(from, to) },
                                    { movie -> viewModel.moveCustomCategory(movieItems.value.indexOf(movie), 0) },
                                    { movie -> viewModel.saveMovie(movie) }
                                )
                            }
                        }
                        1 -> {
                            // An empty series list clears its selection flag before showing the
                            // placeholder.
                            if (seriesItems.value.isEmpty()) {
                                seriesSelected.value = false
                                EmptyFavorites(FavoritesTab.SERIES)
                            } else if (isSearchActive) {
                                // The series views also get filterState and the current
                                // selectedIds set, which the movie views do not.
                                SeriesFavoritesGrid(
                                    seriesEntries,
                                    seriesSelected.value,
                                    isCompactLayout,
                                    filterState,
                                    seriesStatus.value,
                                    selectedIds.value,
                                    onSeriesClick,
                                    { series -> viewModel.addSeries(series) },
                                    { from, to -> viewModel.moveSeries(from, to) }
                                )
                            } else {
                                SeriesFavoritesList(
                                    seriesEntries,
                                    useGrid && isCompactLayout,
                                    seriesSelected.value,
                                    filterState,
                                    seriesStatus.value,
                                    selectedIds.value,
                                    onSeriesClick,
                                    { from, to -> viewModel.moveSeries(from, to) },
                                    { series -> viewModel.moveSeries(seriesItems.value.indexOf(series), 0) },
                                    { series -> viewModel.addSeries(series) }
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // Opened by the continue-watching header. Confirming clears continue-watching through the
        // view model and then closes the dialog. Dismissing or cancelling only closes it.
        if (errorState.value) {
            AlertDialog(
                onDismissRequest = { errorState.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.clearContinueWatching()
                        errorState.value = false
                    }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { errorState.value = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { ContinueWatchingDialogTitle() },
                text = { ContinueWatchingDialogText() },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }
    }
}
