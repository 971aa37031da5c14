/*
 * Renders one lazy-list item: a series category row from categorySeriesRow with a 16dp gap below
 * it. invoke wraps the click callback, list state and items in a SectionSubmitAction and passes it
 * to the row in place of the raw click callback, together with the load-more and retry callbacks.
 */
package app.ui.series

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.VodCategory
import app.ui.movies.SectionSubmitAction

internal class SeriesListBottomItem(
    private val seriesUi: List<VodItemUi>,
    private val seriesExpandedProgress: Set<Long>,
    private val selectedSeriesItemKeys: Set<String>,
    private val seriesMovieFilter: CategoryMovieFilter,
    private val seriesSeasonsById: Map<Long, List<SeriesSeason?>?>,
    private val onSeriesClick: (CatalogItem, ImdbRatings?) -> Unit,
    private val listState: VodCategory,
    private val onLoadMore: (Long) -> Unit,
    private val onRetry: (Long) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The action is rebuilt only when the callback, list state or items change. This item
        // passes 7 as the first argument, where the top item passes 5.
        val itemAction = remember(onSeriesClick, listState, seriesUi) {
            SectionSubmitAction(7, onSeriesClick, listState, seriesUi)
        }
        categorySeriesRow(
            seriesUi,
            seriesExpandedProgress,
            selectedSeriesItemKeys,
            seriesMovieFilter,
            seriesSeasonsById,
            itemAction,
            onLoadMore,
            onRetry
        )
        Spacer(Modifier.height(16.dp))
    }
}
