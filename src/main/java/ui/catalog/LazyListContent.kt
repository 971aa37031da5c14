/*
 * Fills a lazy list or grid with one item per element of a collection and draws each element with
 * a per-item composable. Each element is keyed by its hashCode, and every caller's selection data,
 * flags and callbacks are passed through unchanged. LazyListContent2 targets a grid scope, and the
 * other four target list scopes. LazyListContent3 appends an optional trailing card.
 * LazyListContent4 and LazyListContent5 first unwrap their source, a State value or the items of a
 * loaded category, before listing it.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import app.catalog.CategoryUiState
import app.catalog.LoadedCategoryState
import app.home.HomeViewModel

class LazyListContent(
    val trendingMovies: ArrayList<*>,
    val selectedIds: Any?,
    val icon: ImageVector,
    val enabled: Boolean,
    val onSelect: (Any?) -> Unit,
    val onToggle: (Any?) -> Unit,
    val onOpen: (Any?) -> Unit
    ) : (LazyListScope) -> Unit {

    override operator fun invoke(p1: LazyListScope) {
        // Compose requires item keys to be unique, so no two elements may share a hash code.
        // Stable keys let each row keep its state when elements move within the list.
        p1.items(
            trendingMovies,
            key = { it.hashCode() }
        ) { item ->
            CatalogListItem(item, selectedIds, icon, enabled, onSelect, onToggle, onOpen)
        }
    }
}
class LazyListContent2(
    val onSelect: (Any?) -> Unit,
    val onToggle: (Any?) -> Unit,
    val icon: ImageVector,
    val selectionState: Any?,
    val trendingMovies: ArrayList<*>,
    val popularSeries: ArrayList<*>,
    val enabled: Boolean
    ) : (LazyGridScope) -> Unit {
    override operator fun invoke(p1: LazyGridScope) {
        // The grid has one cell per trending movie. popularSeries is not iterated here and is
        // passed whole to every cell.
        p1.items(
            trendingMovies,
            key = { it.hashCode() }
        ) { item ->
            CatalogGridItem(item, onSelect, onToggle, icon, selectionState, popularSeries, enabled)
        }
    }
}
class LazyListContent3(
    val trendingSeries: List<*>,
    val hasMoreMovies: Boolean,
    val progress: Map<*, *>,
    val selectedIds: Set<*>,
    val onRecentSelect: (Any?) -> Unit,
    val onRecentLongPress: (Any?) -> Unit,
    val onRecentMovies: () -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        p1.items(
            trendingSeries,
            key = { it.hashCode() }
        ) { item ->
            SeriesRowItem(item, progress, selectedIds, onRecentSelect, onRecentLongPress)
        }
        // The card is added after the series rows only when hasMoreMovies is true. Its key is a
        // String while the row keys are Ints, so it can never clash with a row key.
        if (hasMoreMovies) {
            p1.item(
                key = "more_movies"
            ) {
                MoreMoviesCard(onClick = onRecentMovies)
            }
        }
    }
}
class LazyListContent4(
    val trendingSeries: State<*>,
    val displayOptions: Any?,
    val onHeroSelect: (Any?) -> Unit,
    val compact: Boolean,
    val onHidePanel: () -> Unit,
    val heroSeries: State<*>,
    val viewModel: HomeViewModel
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        // The cast requires the State to hold a List, otherwise it throws ClassCastException.
        val series = trendingSeries.value as List<*>
        p1.items(
            series,
            key = { it.hashCode() }
        ) { item ->
            SeriesListItem(item, displayOptions, onHeroSelect, compact, onHidePanel, heroSeries, viewModel)
        }
    }
}
class LazyListContent5(
    val state: CategoryUiState,
    val selectedIds: Any?,
    val enabled: Boolean,
    val onSelect: (Any?) -> Unit,
    val onToggle: (Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val onRemove: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        // Listing works only for a LoadedCategoryState. Any other CategoryUiState passed here
        // throws ClassCastException instead of showing nothing.
        val entries = (state as LoadedCategoryState).items
        p1.items(
            entries,
            key = { it.hashCode() }
        ) { item ->
            CategoryListItem(item, selectedIds, enabled, onSelect, onToggle, onOpen, onRemove)
        }
    }
}
