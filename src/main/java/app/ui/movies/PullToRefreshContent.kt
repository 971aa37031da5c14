/*
 * Box-scoped content lambda that renders MoviesList with the state and callbacks captured at
 * construction, mapping selectedIds and categoryMap onto the list's parameter names.
 */
package app.ui.movies

import android.view.View
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.model.Movie
import app.catalog.MoviesUiState

class PullToRefreshContent(
    private val viewModel: MoviesUiState,
    private val movies: List<Movie>,
    private val listState: LazyListState,
    private val selectedIds: MutableSet<String>,
    private val categoryMap: Map<String, String>,
    private val onItemClick: (Movie, View) -> Unit,
    private val onPosterClick: (Movie) -> Unit,
    private val onLoadMore: (String) -> Unit,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The BoxScope receiver is unused, and selectedIds is handed over as the same MutableSet
        // object rather than a copy.
        MoviesList(
            viewModel = viewModel,
            movies = movies,
            listState = listState,
            selectedCategoryIds = selectedIds,
            categoryNames = categoryMap,
            onMovieClick = onItemClick,
            onPosterClick = onPosterClick,
            onLoadMore = onLoadMore,
        )
    }
}
