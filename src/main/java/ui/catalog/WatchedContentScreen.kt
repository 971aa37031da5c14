/*
 * Shows the watched movies and series held in ContinueWatchingViewModel's state in two tabs, each
 * drawn as an empty message, a poster grid or a list of rows. WatchedContentScreen owns the screen
 * state: the selected tab, the delete-all dialog flag, a grid flag read from and written back to
 * StateHolder, and one SortOrder per tab kept by rememberSaveable. It sorts each tab's list, hands
 * the sorted copy to WatchedGrid or to WatchedRow items, and maps taps and deletes back through
 * that same sorted list to the caller's callbacks or to the view model. The remaining composables
 * only draw and report events upward.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.ContinueWatchingViewModel
import app.model.Movie
import app.model.Series
import app.sync.StateHolder
import app.ui.theme.AppColors
import app.ui.common.MediaTabRow
import app.ui.common.SortMenu
import app.ui.common.SortOrder
import ui.catalog.AppTheme.cardBackground
import ui.catalog.AppTheme.mutedWhite
import ui.catalog.AppTheme.screenBackground
import ui.catalog.AppTheme.summaryCardColor
import app.ui.common.sortByOrder
import app.ui.common.sortSeriesByOrder
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * These two colors tint the tab row and the sort menu: the sort menu uses the end color on the
 * movies tab and the start color on the series tab.
 */
private val gradientStartColor = AppColors.accentStart
private val gradientEndColor = AppColors.accentEnd

/**
 * A composable getter, so it can only be read during composition, and it always follows the
 * current theme's primary color rather than a fixed value.
 */
private val tealAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary

/** The sort menu of the tab being shown; a pick changes only that tab's order. */
@Composable
private fun catalogSortOrderIcon(movieOrder: MutableState<SortOrder>, seriesOrder: MutableState<SortOrder>, selected: ListMode) {
    // Picks the MutableState holder itself, not its value, so the callback below writes into the
    // shown tab's state and leaves the other tab's order untouched.
    val order = if (selected == ListMode.MOVIES) movieOrder else seriesOrder
    SortMenu(order.value, { order.value = it }, if (selected == ListMode.MOVIES) gradientEndColor else gradientStartColor)
}

/** A grid poster: a tap opens it, a long press removes it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun posterCard(posterUrl: String?, fallbackIcon: ImageVector, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The 2:3 aspect ratio lets the grid column width decide the card height. Clipping comes
    // before the background so the fill keeps the rounded corners.
    Box(
        Modifier.aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).background(cardBackground)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        contentAlignment = Alignment.Center,
    ) {
        // A null, empty or whitespace-only URL shows the fallback icon, and no image load is
        // started.
        if (posterUrl.isNullOrBlank()) Icon(fallbackIcon, null, Modifier.size(28.dp), tint = mutedWhite)
        else AsyncImage(posterUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/**
 * Pantalla "Contenidos vistos". El tab selecciona la lista activa.
 */
@Composable
fun WatchedContentScreen(
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContinueWatchingViewModel = koinViewModel(),
    stateHolder: StateHolder = koinInject(),
) {
    // Re-reads the view model state whenever it changes, but only while the lifecycle is at least
    // started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The tab and dialog flag use plain remember, so after activity recreation the tab goes back
    // to SERIES, while the two sort orders survive.
    var selected by remember { mutableStateOf(ListMode.SERIES) }
    var showDeleteAllDialog by remember { mutableStateOf(false) }
    // StateHolder is read only on first composition; after that the local flag is the source, and
    // each toggle writes it back.
    var isGridView by remember { mutableStateOf(stateHolder.isGridView()) }
    // Despite the name, this holds a SortOrder and starts at the first declared entry of
    // SortOrder.
    val moviesAscending = rememberSaveable { mutableStateOf(SortOrder.entries.first()) }
    val seriesAscending = rememberSaveable { mutableStateOf(SortOrder.entries.first()) }

    // Only the selected tab counts here, so the view toggle, delete-all and sort menu are hidden
    // or disabled on an empty tab even when the other tab has items.
    val hasContent = when (selected) {
        ListMode.MOVIES -> state.movies.isNotEmpty()
        ListMode.SERIES -> state.series.isNotEmpty()
    }

    // Keyed on both the list and the order, so the sort reruns only when either changes. Grid
    // callbacks index into this exact list.
    val sortedMovies = remember(state.movies, moviesAscending.value) {
        state.movies.sortByOrder(moviesAscending.value)
    }
    // Series go through sortSeriesByOrder while movies use sortByOrder, so the same SortOrder
    // value can order the two tabs differently.
    val sortedSeries = remember(state.series, seriesAscending.value) {
        state.series.sortSeriesByOrder(seriesAscending.value)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WatchedHeader(
            canManageContent = hasContent,
            isGridView = isGridView,
            showViewToggle = hasContent,
            onBackClick = onBack,
            onViewModeToggle = {
                isGridView = !isGridView
                stateHolder.setGridView(isGridView)
            },
            onDeleteAll = { showDeleteAllDialog = true },
            extraActions = if (hasContent) {
                {
                    catalogSortOrderIcon(moviesAscending, seriesAscending, selected)
                }
            } else null,
        )
        // Counts come from the unsorted lists; sorting does not change their sizes.
        WatchedTabs(selected, state.movies.size, state.series.size) { selected = it }
        when {
            selected == ListMode.MOVIES && state.movies.isEmpty() -> EmptyWatchedState(
                title = stringResource(R.string.watched_no_movies),
                subtitle = stringResource(R.string.watched_no_movies_sub),
                icon = Icons.Filled.Movie,
                modifier = Modifier.fillMaxSize(),
            )

            selected == ListMode.SERIES && state.series.isEmpty() -> EmptyWatchedState(
                title = stringResource(R.string.watched_no_series),
                subtitle = stringResource(R.string.watched_no_series_sub),
                icon = Icons.Filled.VideoLibrary,
                modifier = Modifier.fillMaxSize(),
            )

            // The poster, id and callback lists are all built from the same sortedMovies. Index i
            // therefore means the same movie in each of them, and the callbacks resolve it against
            // the list captured in this composition.
            selected == ListMode.MOVIES && isGridView -> WatchedGrid(
                posterUrls = sortedMovies.map { it.posterUrl },
                ids = sortedMovies.map { it.id },
                fallbackIcon = Icons.Filled.Movie,
                onClick = { onMovieClick(sortedMovies[it]) },
                onDelete = { viewModel.removeMovie(sortedMovies[it]) },
            )

            selected == ListMode.SERIES && isGridView -> WatchedGrid(
                posterUrls = sortedSeries.map { it.posterUrl },
                ids = sortedSeries.map { it.id },
                fallbackIcon = Icons.Filled.VideoLibrary,
                onClick = { onSeriesClick(sortedSeries[it]) },
                onDelete = { viewModel.removeSeries(sortedSeries[it]) },
            )

            selected == ListMode.MOVIES -> LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 28.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying rows by id keeps each row's state attached to its item when the order
                // changes. Compose requires these keys to be unique within the list.
                items(sortedMovies, key = { it.id }) { movie ->
                    WatchedRow(
                        title = movie.name,
                        subtitle = movie.year.orEmpty(),
                        posterUrl = movie.posterUrl.orEmpty(),
                        fallbackIcon = Icons.Filled.Movie,
                        onClick = { onMovieClick(movie) },
                        onDelete = { viewModel.removeMovie(movie) },
                    )
                }
            }

            else -> LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 28.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                items(sortedSeries, key = { it.id }) { series ->
                    WatchedRow(
                        title = series.name,
                        subtitle = series.year.orEmpty(),
                        posterUrl = series.posterUrl.orEmpty(),
                        fallbackIcon = Icons.Filled.VideoLibrary,
                        onClick = { onSeriesClick(series) },
                        onDelete = { viewModel.removeSeries(series) },
                    )
                }
            }
        }

    }

    // The dialog sits outside the Column. The confirm button checks the tab selected at click time
    // and clears only that tab's content. The flag is cleared before the removal call.
    if (showDeleteAllDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteAllDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDeleteAllDialog = false
                        if (selected == ListMode.MOVIES) viewModel.removeAllMovies() else viewModel.removeAllSeries()
                    },
                ) {
                    Text(text = stringResource(android.R.string.ok), color = tealAccent)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteAllDialog = false }) {
                    Text(text = stringResource(android.R.string.cancel), color = mutedWhite)
                }
            },
            title = { Text(text = stringResource(R.string.clist_delete_all_cd), color = Color.White) },
            text = {
                Text(
                    text = stringResource(
                        if (selected == ListMode.MOVIES) {
                            R.string.clist_delete_all_movies_sub
                        } else {
                            R.string.clist_delete_all_series_sub
                        },
                    ),
                    color = mutedWhite,
                )
            },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
}

/**
 * Centers an icon, a bold title and a subtitle in whatever space the caller's modifier gives. The
 * subtitle is capped at 74% of the width left after the 28dp side padding, so long text wraps into
 * a narrower centered block.
 */
@Composable
fun EmptyWatchedState(title: String, subtitle: String, icon: ImageVector, modifier: Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(46.dp),
            tint = tealAccent,
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = title,
            color = Color.White,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = subtitle,
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(0.74f),
            color = mutedWhite,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lays out posters in three fixed columns. It reports taps and long presses by position, not by
 * item, so the caller must map each index back through the same list it built posterUrls and ids
 * from.
 */
@Composable
fun WatchedGrid(
    posterUrls: List<String?>,
    ids: List<String>,
    fallbackIcon: ImageVector,
    onClick: (Int) -> Unit,
    onDelete: (Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The key is ids[index], or the index as a string when ids is shorter than posterUrls. For
        // example, with 5 posters and 4 ids, the fifth card gets key "4".
        itemsIndexed(posterUrls, key = { index, _ -> ids.getOrElse(index) { index.toString() } }) { index, poster ->
            posterCard(
                posterUrl = poster,
                fallbackIcon = fallbackIcon,
                onClick = { onClick(index) },
                onLongClick = { onDelete(index) },
            )
        }
    }
}

/**
 * Builds a 64dp bar: back button, title stretched by weight, optional view toggle, delete-all,
 * then any extra actions at the far end. The delete-all button is always shown but disabled when
 * canManageContent is false.
 */
@Composable
fun WatchedHeader(
    canManageContent: Boolean,
    isGridView: Boolean,
    showViewToggle: Boolean,
    onBackClick: () -> Unit,
    onViewModeToggle: () -> Unit,
    onDeleteAll: () -> Unit,
    extraActions: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 6.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = Color.White,
            )
        }
        Text(
            text = stringResource(R.string.watched_title),
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        if (showViewToggle) {
            IconButton(onClick = onViewModeToggle) {
                Icon(
                    imageVector = if (isGridView) Icons.Filled.ViewList else Icons.Filled.GridView,
                    contentDescription = stringResource(
                        if (isGridView) R.string.clist_list_view else R.string.clist_grid_view,
                    ),
                    tint = tealAccent,
                )
            }
        }
        IconButton(
            onClick = onDeleteAll,
            enabled = canManageContent,
        ) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(R.string.clist_delete_all_cd),
                tint = if (canManageContent) tealAccent else mutedWhite.copy(alpha = 0.28f),
            )
        }
        extraActions?.invoke()
    }
}

/**
 * A fixed-height 104dp card with a 68dp poster box, two text lines and a delete button. The delete
 * button calls onDelete at once, with no confirmation, unlike delete-all. The whole card except
 * that button triggers onClick.
 */
@Composable
fun WatchedRow(
    title: String,
    subtitle: String,
    posterUrl: String,
    fallbackIcon: ImageVector,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .clickable(onClick = onClick)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(68.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(summaryCardColor),
            contentAlignment = Alignment.Center,
        ) {
            // The image is always drawn. When the URL is blank, the icon below is drawn on top of
            // it inside the same centered Box.
            AsyncImage(
                model = posterUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            if (posterUrl.isBlank()) {
                Icon(
                    imageVector = fallbackIcon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = mutedWhite,
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            // Titles can take two lines before the ellipsis, while the subtitle gets one.
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = subtitle,
                color = mutedWhite,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        IconButton(onClick = onDelete) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = null,
                tint = mutedWhite,
            )
        }
    }
}

/**
 * Builds one label per ListMode.all entry, pairing the mode's label with its count through a
 * format string. The selected index comes from ordinal, and a tap is mapped back through
 * ListMode.all[index]. Selection is therefore correct only while ListMode.all lists the modes in
 * declaration order.
 */
@Composable
fun WatchedTabs(selected: ListMode, movieCount: Int, seriesCount: Int, onSelected: (ListMode) -> Unit) {
    MediaTabRow(
        tabs = ListMode.all.map { mode ->
            stringResource(R.string.clist_tab_count, stringResource(mode.labelRes), if (mode == ListMode.MOVIES) movieCount else seriesCount)
        },
        selectedIndex = selected.ordinal,
        onSelect = { onSelected(ListMode.all[it]) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        colors = listOf(gradientStartColor, gradientEndColor),
    )
}
