/*
 * Shows the series of one category in a three-column grid under a top bar, with a menu for
 * changing the sort order. When the category id changes, an effect asks the view model either to
 * load that category or, for ids starting with "__", to show the seed list it is given. The list
 * is taken from the view model's state or from the seed list, sorted by the saved option and
 * passed to seriesGridItems. That function turns each series into a keyed grid cell and forwards
 * the watchlist ids, watched entries and progress map to the cells. Changing the order scrolls the
 * grid back to the top.
 */
package app.ui.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.catalog.ChannelSearchViewModel
import app.catalog.WatchProgressViewModel
import app.model.EpisodeProgress
import app.model.Series
import app.model.VodCategory
import app.sync.CacheStore
import app.sync.CacheStore2
import app.ui.common.AppColors

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// SeriesCategoryScreen.kt – pantalla de series de una categoría con ordenación.

private val initialFlags: Int = 0

private val surfaceColor: Color = AppColors.surface

/**
 * A composable getter, so the theme's background is read on every access and follows the current
 * MaterialTheme instead of being fixed once.
 */
private val SeriesCategoryBg: Color
    @Composable get() = MaterialTheme.colorScheme.background

/**
 * Internal and read through a composable getter, so other files in the module get the current
 * theme's primary colour.
 */
internal val SeriesAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary

@Composable
fun SeriesCategoryScreen(
    category: VodCategory,
    seedSeries: List<Series>,
    onBack: () -> Unit,
    onSeriesClick: (Series) -> Unit,
    onSeriesLongClick: ((Series) -> Unit)?,
    watchProgressViewModel: WatchProgressViewModel = koinViewModel(),
    channelSearchViewModel: ChannelSearchViewModel = koinViewModel()
) {
    val haptic = LocalHapticFeedback.current

    val watchlist by watchProgressViewModel.watchlist.collectAsStateWithLifecycle()
    // Rebuilt only when the collected watchlist changes, so each recomposition doesn't remap it.
    // The HashSet gives the cells an id lookup instead of a scan of the list.
    val watchingIds = remember(watchlist) { watchlist.mapTo(HashSet()) { it.id } }

    val categoryId = category.categoryId
    val watchedRepository: CacheStore2 = koinInject()
    // Kept as a State object rather than read with `by`, so this screen's body does not read the
    // value and is not recomposed by it. The cells that get the State read it themselves.
    val watchedIds = watchedRepository.observeEntries().collectAsStateWithLifecycle()
    val cacheStore: CacheStore = koinInject()
    // Passed along as a State for the same reason as watchedIds.
    val progressMap = cacheStore.progressFlow.collectAsStateWithLifecycle()

    // Las categorías con prefijo "__" (descargas) usan las series provistas como `seedSeries`.
    val isDownloadsCategory = remember(categoryId) { categoryId.startsWith("__") }
    // Keyed only on categoryId, so a new seedSeries list with the same category does not trigger
    // another call to the view model.
    LaunchedEffect(categoryId) {
        if (isDownloadsCategory) {
            channelSearchViewModel.showDownloadedSeries(category, seedSeries)
        } else {
            channelSearchViewModel.loadSeriesByCategory(category)
        }
    }

    // The series list is ignored for download categories, but isLoading from this same state still
    // drives the spinner in the top bar.
    val state by channelSearchViewModel.stateFlow.collectAsStateWithLifecycle()
    val series = if (isDownloadsCategory) seedSeries else state.series

    // Estado de ordenación guardado con rememberSaveable
    val sortOption = rememberSaveable {
        // No remember key, so the default is picked once from the first category seen. After that,
        // rememberSaveable restores the user's choice when the screen is recreated.
        mutableStateOf(
            if (isDownloadsCategory) SeriesSortOption.NEWEST else SeriesSortOption.NAME_AZ
        )
    }
    // Plain remember, not saveable, so the menu is always closed after the screen is recreated.
    var sortMenuOpen by remember { mutableStateOf(false) }

    // Series ordenadas según la opción elegida
    val displayedSeries = remember(series, sortOption.value) {
        // Sorting makes a new list and leaves the source list unchanged. RECENT keeps the source
        // order as it is. The sorts are stable, so equal keys keep their source order. Names
        // compare in lowercase, so "alpha" sorts before "Beta".
        when (sortOption.value) {
            SeriesSortOption.RECENT -> series
            SeriesSortOption.POPULAR -> series.sortedByDescending { it.rating }
            SeriesSortOption.NAME_AZ -> series.sortedBy { it.name.lowercase() }
            SeriesSortOption.NAME_ZA -> series.sortedByDescending { it.name.lowercase() }
            // A year that is not a number becomes null, and null compares below every number. For
            // years "2020", "abc" and "2015", NEWEST gives 2020, 2015, abc, and OLDEST gives abc,
            // 2015, 2020.
            SeriesSortOption.NEWEST -> series.sortedByDescending { it.year.toIntOrNull() }
            SeriesSortOption.OLDEST -> series.sortedBy { it.year.toIntOrNull() }
        }
    }

    // Resetear el scroll al tope cuando cambia el orden
    val gridState = rememberLazyGridState()
    // This also runs on the first composition and again when the screen is recreated. Then the
    // saved last option still matches, so the position restored by rememberLazyGridState is kept.
    // Choosing the option that is already selected does not change the key, so the scroll stays
    // where it is.
    var lastSortOption by rememberSaveable { mutableStateOf(sortOption.value) }
    LaunchedEffect(sortOption.value) {
        if (lastSortOption != sortOption.value) {
            lastSortOption = sortOption.value
            // Runs only after lastSortOption is updated, so if this suspending scroll is cancelled
            // by another change of order, the next run still compares against the newest option.
            gridState.scrollToItem(0)
        }
    }

    // The top bar is declared after the grid inside this Box, so it is drawn on top of the grid.
    Box(Modifier.fillMaxSize().background(SeriesCategoryBg)) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            state = gridState,
            // El AppBar se superpone al contenido, así que la grilla deja 56.dp arriba para que no quede detrás.
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(top = 56.dp).navigationBarsPadding()
        ) {
            // The sorted list is handed over, so grid order follows the chosen option, and the
            // item keys let cells keep their state when the list is reordered.
            seriesGridItems(
                series = displayedSeries,
                haptic = haptic,
                onLongClick = onSeriesLongClick,
                onClick = onSeriesClick,
                watchedIds = watchedIds,
                progressMap = progressMap,
                cacheStore = cacheStore,
                watchingIds = watchingIds
            )
        }

        // AppBar superpuesto sobre la grilla.
        Row(
            Modifier.fillMaxWidth().background(SeriesCategoryBg).statusBarsPadding().height(56.dp).align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White)
            }
            Spacer(Modifier.width(4.dp))
            // weight(1f) makes the title take up the free width, which pushes the spinner and the
            // sort button to the end of the row. Long names are cut with an ellipsis.
            Text(category.name, color = Color.White, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (state.isLoading) {
                // A small spinner with a 2.dp stroke, shown only while the view model reports that
                // it is loading.
                CircularProgressIndicator(Modifier.size(18.dp), SeriesAccent, 2.dp)
                Spacer(Modifier.width(8.dp))
            }

            // Botón de ordenación con DropdownMenu
            Box {
                // Only opens the menu. Each menu item closes it again after setting the option.
                IconButton(onClick = { sortMenuOpen = true }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Sort,
                        contentDescription = "Ordenar",
                        tint = Color.White
                    )
                }
                // Placed in the same Box as the button, so the menu opens at the button. A tap
                // outside the menu closes it through onDismissRequest.
                DropdownMenu(
                    expanded = sortMenuOpen,
                    onDismissRequest = { sortMenuOpen = false },
                    modifier = Modifier.background(AppColors.menuBackground)
                ) {
                    // Each item writes the saved option and closes the menu. The new value
                    // recomputes displayedSeries and starts the scroll-to-top effect.
                    SortMenuItem(
                        label = "Recientes",
                        icon = Icons.Filled.Refresh,
                        selected = sortOption.value == SeriesSortOption.RECENT,
                        onClick = { sortOption.value = SeriesSortOption.RECENT; sortMenuOpen = false }
                    )
                    SortMenuItem(
                        label = "Mejor valoradas",
                        icon = Icons.Filled.Star,
                        selected = sortOption.value == SeriesSortOption.POPULAR,
                        onClick = { sortOption.value = SeriesSortOption.POPULAR; sortMenuOpen = false }
                    )
                    SortMenuItem(
                        label = "A-Z",
                        icon = Icons.Filled.KeyboardArrowUp,
                        selected = sortOption.value == SeriesSortOption.NAME_AZ,
                        onClick = { sortOption.value = SeriesSortOption.NAME_AZ; sortMenuOpen = false }
                    )
                    SortMenuItem(
                        label = "Z-A",
                        icon = Icons.Filled.KeyboardArrowDown,
                        selected = sortOption.value == SeriesSortOption.NAME_ZA,
                        onClick = { sortOption.value = SeriesSortOption.NAME_ZA; sortMenuOpen = false }
                    )
                    // NEWEST and OLDEST share the same icon, so only the label and the check mark
                    // tell them apart.
                    SortMenuItem(
                        label = "Nuevas",
                        icon = Icons.Filled.DateRange,
                        selected = sortOption.value == SeriesSortOption.NEWEST,
                        onClick = { sortOption.value = SeriesSortOption.NEWEST; sortMenuOpen = false }
                    )
                    SortMenuItem(
                        label = "Viejas",
                        icon = Icons.Filled.DateRange,
                        selected = sortOption.value == SeriesSortOption.OLDEST,
                        onClick = { sortOption.value = SeriesSortOption.OLDEST; sortMenuOpen = false }
                    )
                }
            }
        }
    }
}

/** Item del menú de ordenación (ícono + texto, con marca si está seleccionado). */
@Composable
private fun SortMenuItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Text and icon use the accent colour when selected and white otherwise. The check mark is
    // added only for the selected entry, because a null trailingIcon draws nothing.
    DropdownMenuItem(
        text = { Text(label, color = if (selected) SeriesAccent else Color.White) },
        onClick = onClick,
        leadingIcon = { Icon(icon, contentDescription = null, tint = if (selected) SeriesAccent else Color.White) },
        trailingIcon = if (selected) {
            { Icon(Icons.Filled.Check, contentDescription = null, tint = SeriesAccent) }
        } else null
    )
}

/** The category grid's cells: one poster each, keyed on the series id. */
fun LazyGridScope.seriesGridItems(
    series: List<Series>,
    haptic: HapticFeedback,
    onLongClick: ((Series) -> Unit)?,
    onClick: (Series) -> Unit,
    watchedIds: State<Set<String>>,
    progressMap: State<Map<String, EpisodeProgress>>,
    cacheStore: CacheStore,
    watchingIds: HashSet<String>
) {
    // Created once per call of this function, not once per item, and shared by every cell.
    val cell = EpisodeGridItem(series, haptic, onLongClick ?: {}, onClick, watchedIds, progressMap, cacheStore, watchingIds)
    // The ids are used as keys, so they must be unique within the list, as lazy grids require
    // unique keys. The item scope and index are passed to the cell, which reads its series from
    // the list by that index.
    items(series.size, key = { series[it].id }) { index -> cell(this, index) }
}
