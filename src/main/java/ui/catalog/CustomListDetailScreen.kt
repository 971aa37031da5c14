/*
 * Shows one custom list, found by id in the view model's state, as two tabs of movies and series.
 * The user can view each tab as a list or a poster grid, sort it, reorder it, remove items and
 * clear it. CustomListDetailScreen holds the screen state and picks one body: an EmptyListState, a
 * ReorderablePosterGrid or a ReorderablePosterList, each fed the sorted items of the selected tab.
 * Those bodies report positions, which the screen maps back to item ids, or passes on as they are
 * for moves, before calling the view model. ListDetailHeader shows the toggles for layout,
 * reordering, clearing and sorting, and dragging is tied to the selected tab's sort being
 * CatalogItems.DEFAULT.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.sync.DocumentWriter
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState
import sh.calvin.reorderable.rememberReorderableLazyListState
import app.ui.common.CatalogItems
import app.ui.common.MediaTabRow
import app.ui.common.SortMenu
import app.ui.common.sortByOrder
import app.ui.common.sortSeriesByOrder
import app.ui.theme.AppColors
import app.catalog.CategoryOrderViewModel

const val UNUSED_FLAG = 0

/**
 * Tab accents shared by the header, sort menu and tab row; the screen uses primaryColor for the
 * movies tab and secondaryColor for the series tab.
 */
val secondaryColor = AppColors.secondary
val primaryColor = AppColors.primary

/**
 * Screen entry point; listId picks the list out of viewModel.state, and the grid-or-list choice is
 * read from and written back to textsProvider so it outlasts this screen.
 */
@Composable
fun CustomListDetailScreen(
    listId: String,
    onBack: () -> Unit,
    onMovieClick: (String) -> Unit,
    onSeriesClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryOrderViewModel = koinViewModel(),
    textsProvider: DocumentWriter = koinInject()
) {
    // Collected state drives everything below, so a move, removal or clear in the view model
    // recomposes the screen with the new list contents.
    val uiState by viewModel.state.collectAsState()
    val currentList = uiState.lists.firstOrNull { it.id == listId }
    // Tab, dialog, layout and reorder flags use plain remember, so they reset when the composable
    // leaves the composition; the two sort modes below use rememberSaveable instead.
    var selectedTab by remember { mutableStateOf(ListTab.SERIES) }
    var showClearConfirmation by remember { mutableStateOf(false) }
    // Read from textsProvider only when first remembered; after that it changes only through
    // onToggleGrid, which also writes the new value back.
    var isGridView by remember { mutableStateOf(textsProvider.isGridView()) }
    var isReordering by remember { mutableStateOf(false) }

    // Leave the screen when the list is not found.
    if (currentList == null) {
        onBack()
        return
    }

    val movies = currentList.movies
    val series = currentList.series
    // Counts the selected tab only; a count above zero shows the grid toggle, sort menu and an
    // enabled clear button, and the reorder toggle needs at least two items.
    val visibleCount = when (selectedTab) {
        ListTab.MOVIES -> movies.size
        ListTab.SERIES -> series.size
    }
    val hasItems = visibleCount > 0
    val accentColor = if (selectedTab == ListTab.MOVIES) primaryColor else secondaryColor
    // Each tab keeps its own saved sort mode, so sorting movies leaves the order of series alone;
    // both start at CatalogItems.DEFAULT.
    val movieSortMode = rememberSaveable { mutableStateOf(CatalogItems.DEFAULT) }
    val seriesSortMode = rememberSaveable { mutableStateOf(CatalogItems.DEFAULT) }
    val currentSortMode = if (selectedTab == ListTab.MOVIES) movieSortMode.value else seriesSortMode.value
    val sortIsDefault = currentSortMode == CatalogItems.DEFAULT
    // Keyed on both the items and the mode, so sorting reruns only when that tab's contents or
    // mode change, not on every recomposition.
    val sortedMovies = remember(movies, movieSortMode.value) { movies.sortByOrder(movieSortMode.value) }
    val sortedSeries = remember(series, seriesSortMode.value) { series.sortSeriesByOrder(seriesSortMode.value) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.background),
        horizontalAlignment = Alignment.Start
    ) {
        // List-view dragging needs both the user toggle and the default sort; picking another sort
        // turns dragging off without clearing isReordering, so going back to DEFAULT brings it
        // back.
        val reorderActive = isReordering && sortIsDefault
        // The reorder toggle appears only in list view with at least two items and the default
        // sort; toggling the grid saves the new choice and ends reordering.
        ListDetailHeader(
            title = currentList.name,
            hasItems = hasItems,
            isGridView = isGridView,
            showGridToggle = hasItems,
            showReorderToggle = !isGridView && visibleCount > 1 && sortIsDefault,
            reorderActive = reorderActive,
            accentColor = accentColor,
            onBack = onBack,
            onToggleGrid = {
                isGridView = !isGridView
                textsProvider.setGridView(isGridView)
                isReordering = false
            },
            onToggleReorder = { isReordering = !isReordering },
            onClear = { showClearConfirmation = true },
            trailingContent = if (hasItems) {
                {
                    // The menu shows and sets the mode of the selected tab only; it is passed as
                    // null, and so not drawn, when that tab is empty.
                    SortMenu(
                        sortOrder = currentSortMode,
                        accentColor = accentColor,
                        onSelect = { mode ->
                            if (selectedTab == ListTab.MOVIES) movieSortMode.value = mode
                            else seriesSortMode.value = mode
                        }
                    )
                }
            } else {
                null
            }
        )

        // Each tab label is the clist_tab_count string formatted with the tab's label and its item
        // count, computed for both tabs whatever is selected; picking a tab also ends reordering.
        MediaTabRow(
            tabs = ListTab.entries.map { tab ->
                stringResource(
                    R.string.clist_tab_count,
                    stringResource(tab.labelRes),
                    if (tab == ListTab.MOVIES) movies.size else series.size
                )
            },
            selectedIndex = selectedTab.ordinal,
            onSelect = { index ->
                selectedTab = ListTab.entries[index]
                isReordering = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = listOf(secondaryColor, primaryColor)
        )

        // Branch order matters: an empty tab shows its empty state in either layout, and only a
        // tab with items reaches the grid or list branches.
        if (selectedTab == ListTab.MOVIES && movies.isEmpty()) {
            EmptyListState(
                title = stringResource(R.string.clist_no_movies),
                description = stringResource(R.string.clist_no_movies_sub),
                icon = Icons.Filled.Movie,
                modifier = Modifier.fillMaxSize()
            )
        } else if (selectedTab == ListTab.SERIES && series.isEmpty()) {
            EmptyListState(
                title = stringResource(R.string.clist_no_series),
                description = stringResource(R.string.clist_no_series_sub),
                icon = Icons.Filled.VideoLibrary,
                modifier = Modifier.fillMaxSize()
            )
        } else if (selectedTab == ListTab.MOVIES && isGridView) {
            // In the grid, dragging is gated only by the default sort, not by isReordering, and
            // starts on long press; ids and posters come from the same sorted list, so their
            // indices line up.
            ReorderablePosterGrid(
                posters = sortedMovies.map { it.posterUrl },
                ids = sortedMovies.map { it.id },
                fallbackIcon = Icons.Filled.Movie,
                onItemClick = { index -> onMovieClick(sortedMovies[index].id) },
                onRemove = { index -> viewModel.removeMovie(listId, sortedMovies[index].id) },
                onMove = { from, to -> viewModel.moveMovie(from, to, listId) },
                reorderEnabled = sortIsDefault
            )
        } else if (selectedTab == ListTab.SERIES && isGridView) {
            ReorderablePosterGrid(
                posters = sortedSeries.map { it.posterUrl },
                ids = sortedSeries.map { it.id },
                fallbackIcon = Icons.Filled.VideoLibrary,
                onItemClick = { index -> onSeriesClick(sortedSeries[index].id) },
                onRemove = { index -> viewModel.removeSeries(listId, sortedSeries[index].id) },
                onMove = { from, to -> viewModel.moveSeries(from, to, listId) },
                reorderEnabled = sortIsDefault
            )
        } else if (selectedTab == ListTab.MOVIES) {
            // stringResource can be called inside map because map is inline and runs in this
            // composable. The subtitle is the year; a blank year gives the fallback string (the
            // models carry no genre).
            val entries = sortedMovies.map { movie ->
                var subtitle = listOf(movie.year)
                    .filter { !it.isBlank() }
                    .joinToString(" \u00b7 ")
                // Joining a single element never inserts the separator, so the join yields just
                // the year, for example 2010, or an empty string that is replaced here.
                if (subtitle.isBlank()) {
                    subtitle = stringResource(R.string.clist_movie_fallback)
                }
                ListEntry(movie.id, movie.name, subtitle, movie.posterUrl)
            }
            // Click, remove and move-to-top positions index into sortedMovies to find the id, so
            // they hold under any sort; onMove passes raw positions to moveMovie, and drags only
            // happen while reorderActive holds, that is, under the default sort.
            ReorderablePosterList(
                items = entries,
                fallbackIcon = Icons.Filled.Movie,
                reorderEnabled = reorderActive,
                onItemClick = { index -> onMovieClick(sortedMovies[index].id) },
                onRemove = { index -> viewModel.removeMovie(listId, sortedMovies[index].id) },
                onMoveToTop = { index -> viewModel.moveMovieToTop(listId, sortedMovies[index].id) },
                onMove = { from, to -> viewModel.moveMovie(from, to, listId) }
            )
        } else {
            // Same subtitle rule as movies.
            val entries = sortedSeries.map { show ->
                var subtitle = listOf(show.year)
                    .filter { !it.isBlank() }
                    .joinToString(" \u00b7 ")
                // Same rule as the movie branch, with clist_series_fallback as the replacement for
                // a blank year.
                if (subtitle.isBlank()) {
                    subtitle = stringResource(R.string.clist_series_fallback)
                }
                ListEntry(show.id, show.name, subtitle, show.posterUrl)
            }
            // Mirrors the movie list, using series ids and the series calls on the view model.
            ReorderablePosterList(
                items = entries,
                fallbackIcon = Icons.Filled.VideoLibrary,
                reorderEnabled = reorderActive,
                onItemClick = { index -> onSeriesClick(sortedSeries[index].id) },
                onRemove = { index -> viewModel.removeSeries(listId, sortedSeries[index].id) },
                onMoveToTop = { index -> viewModel.moveSeriesToTop(listId, sortedSeries[index].id) },
                onMove = { from, to -> viewModel.moveSeries(from, to, listId) }
            )
        }
    }

    // Confirming clears only the selected tab's items in this list, not the list itself; confirm,
    // cancel and dismissal all close the dialog.
    if (showClearConfirmation) {
        AlertDialog(
            onDismissRequest = { showClearConfirmation = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (selectedTab == ListTab.MOVIES) viewModel.clearMovies(listId)
                        else viewModel.clearSeries(listId)
                        showClearConfirmation = false
                    }
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearConfirmation = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Icon(
                    imageVector = Icons.Filled.DeleteSweep,
                    contentDescription = null,
                    tint = Color.White
                )
            },
            text = {
                Text(
                    "${stringResource(selectedTab.labelRes)} \u00b7 ${currentList.name}",
                    color = Color.White
                )
            },
            containerColor = MaterialTheme.colorScheme.surface
        )
    }
}

/**
 * Centered icon, title and description shown when the selected tab has no items; the caller's
 * modifier gets horizontal padding, and the description is capped at 74% of the width so long text
 * wraps in a narrower centered block.
 */
@Composable
fun EmptyListState(
    title: String,
    description: String,
    icon: ImageVector,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(46.dp),
            tint = AppTheme.iconTint()
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = title,
            color = Color.White,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = description,
            color = AppTheme.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(0.74f)
        )
    }
}

/**
 * Top bar with back, title and optional action buttons; the title takes the width left after the
 * buttons and ends in an ellipsis, so a long list name cannot push the buttons off the row.
 */
@Composable
internal fun ListDetailHeader(
    title: String,
    hasItems: Boolean,
    isGridView: Boolean,
    showGridToggle: Boolean,
    showReorderToggle: Boolean,
    reorderActive: Boolean,
    accentColor: Color,
    onBack: () -> Unit,
    onToggleGrid: () -> Unit,
    onToggleReorder: () -> Unit,
    onClear: () -> Unit,
    trailingContent: (@Composable () -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 6.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = Color.White
            )
        }
        Text(
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.weight(1f)
        )
        // Tinted with the tab accent while drag reordering is active, so the toggle shows its own
        // state.
        if (showReorderToggle) {
            IconButton(onClick = onToggleReorder) {
                Icon(
                    imageVector = Icons.Filled.SwapVert,
                    contentDescription = null,
                    tint = if (reorderActive) accentColor else Color.White
                )
            }
        }
        if (showGridToggle) {
            // The icon shows the layout a tap switches to: a list icon while in grid view, a grid
            // icon otherwise.
            IconButton(onClick = onToggleGrid) {
                Icon(
                    imageVector = if (isGridView) Icons.AutoMirrored.Filled.ViewList else Icons.Filled.GridView,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        // Always shown but disabled and dimmed when the tab is empty, so the clear dialog can only
        // open when there is something to clear.
        IconButton(onClick = onClear, enabled = hasItems) {
            Icon(
                imageVector = Icons.Filled.DeleteSweep,
                contentDescription = null,
                tint = if (hasItems) Color.White else AppTheme.textSecondary
            )
        }
        // The trailing slot comes last, after the clear button; a null slot draws nothing.
        trailingContent?.invoke()
    }
}

/**
 * One row of the list layout: poster thumbnail, title, subtitle and one trailing button whose role
 * depends on reorderEnabled. The caller's modifier goes on the drag-handle icon, not on the row,
 * so ReorderablePosterList can make only that icon draggable.
 */
@Composable
fun ListPosterRow(
    title: String,
    subtitle: String,
    imageUrl: String,
    fallbackIcon: ImageVector,
    reorderEnabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    onMoveToTop: () -> Unit
) {
    // While reordering, the row ignores taps so a press on it does not open the item, and the
    // trailing button removes the item instead of moving it to the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.cardBackground)
            .clickable(enabled = !reorderEnabled, onClick = onClick)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The handle icon exists only while reordering, so outside that mode the row has no drag
        // area.
        if (reorderEnabled) {
            Icon(
                imageVector = Icons.Filled.DragHandle,
                contentDescription = stringResource(R.string.hidden_cd_drag),
                modifier = modifier.size(28.dp),
                tint = AppTheme.textSecondary
            )
        }
        Box(
            modifier = Modifier
                .width(68.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(AppTheme.posterPlaceholder),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The image is always requested; the fallback icon is drawn over the placeholder only
            // for a blank URL, not for a URL that fails to load.
            if (imageUrl.isBlank()) {
                Icon(
                    imageVector = fallbackIcon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = AppTheme.textSecondary
                )
            }
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = subtitle,
                color = AppTheme.textSecondary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        if (reorderEnabled) {
            IconButton(onClick = onRemove) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = AppTheme.textSecondary
                )
            }
        } else {
            // Reports the row position; the screen maps it to an item id before calling the view
            // model.
            IconButton(onClick = onMoveToTop) {
                Icon(
                    imageVector = Icons.Filled.VerticalAlignTop,
                    contentDescription = stringResource(R.string.clist_cd_move_to_top),
                    tint = AppTheme.textSecondary
                )
            }
        }
    }
}

/**
 * Three-column poster grid whose cells are keyed by id; posters and ids must have the same length
 * and order, since each cell reads posters[index]. A long press drags a cell when reorderEnabled
 * is true, and the reorder state reports the from and to positions to onMove.
 */
@Composable
fun ReorderablePosterGrid(
    posters: List<String>,
    ids: List<String>,
    fallbackIcon: ImageVector,
    onItemClick: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onMove: (Int, Int) -> Unit,
    reorderEnabled: Boolean
) {
    val gridState = rememberLazyGridState()
    // The callback receives lazy item infos, so from.index and to.index are positions in ids;
    // dragging the first poster onto the second gives onMove(0, 1).
    val reorderState = rememberReorderableLazyGridState(gridState) { from, to ->
        onMove(from.index, to.index)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 12.dp,
            end = 12.dp,
            bottom = 28.dp
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Compose needs unique keys in a lazy grid, so ids must not repeat; the same id is the key
        // ReorderableItem tracks while a cell is dragged.
        itemsIndexed(ids, key = { _, id -> id }) { index, id ->
            ReorderableItem(reorderState, key = id, enabled = reorderEnabled) {
                // Cells keep a 2:3 poster shape sized from the column width; a tap opens the item
                // and a long press starts a drag, both on the same cell.
                Box(
                    modifier = Modifier
                        .aspectRatio(2f / 3f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.posterPlaceholder)
                        .longPressDraggableHandle(enabled = reorderEnabled)
                        .clickable { onItemClick(index) },
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = posters[index],
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    if (posters[index].isBlank()) {
                        Icon(
                            imageVector = fallbackIcon,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = AppTheme.textSecondary
                        )
                    }
                    // The remove button sits in the top-end corner of every cell whatever the
                    // reorder setting, unlike list rows, which show removal only while reordering.
                    IconButton(
                        onClick = { onRemove(index) },
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * List layout of ListPosterRow entries keyed by ListEntry.key; when reorderEnabled is true, each
 * row's drag-handle icon starts a drag at once, without a long press, and moves reach onMove as
 * positions.
 */
@Composable
fun ReorderablePosterList(
    items: List<ListEntry>,
    fallbackIcon: ImageVector,
    reorderEnabled: Boolean,
    onItemClick: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onMoveToTop: (Int) -> Unit,
    onMove: (Int, Int) -> Unit
) {
    val listState = rememberLazyListState()
    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        onMove(from.index, to.index)
    }
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 28.dp
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Keys must be unique across items, as in the grid; index is the row's current position
        // and is what every callback passes up.
        itemsIndexed(items, key = { _, item -> item.key }) { index, item ->
            ReorderableItem(reorderState, key = item.key, enabled = reorderEnabled) {
                ListPosterRow(
                    title = item.title,
                    subtitle = item.subtitle,
                    imageUrl = item.imageUrl,
                    fallbackIcon = fallbackIcon,
                    reorderEnabled = reorderEnabled,
                    modifier = Modifier.draggableHandle(enabled = reorderEnabled),
                    onClick = { onItemClick(index) },
                    onRemove = { onRemove(index) },
                    onMoveToTop = { onMoveToTop(index) }
                )
            }
        }
    }
}
