/*
 * Draws one lazy-list item: a category movie row followed by a 16 dp spacer. The row's sort
 * callback is a SectionSubmitAction built with 1 from the captured sortOrder, filter and movies.
 * It is remembered, so the row keeps receiving the same callback across recompositions until one
 * of those three values changes.
 */
package app.ui.movies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.VodCategory

    class MoviesListSpacerLambda(
        private val movies: List<VodStream>,
        private val selectedIds: Set<Int>,
        private val movieStates: Map<Int, String>,
        private val sortOrder: (VodCategory?, List<VodStream>) -> Unit,
        private val filter: VodCategory?,
        private val onMovieClick: (VodStream) -> Unit,
        private val onLoadMore: (VodStream) -> Unit,
    ) {
        @Composable
        operator fun invoke(
            scope: LazyItemScope,
        ) {
            val sortOrderChanged = remember(sortOrder, filter, movies) {
                SectionSubmitAction(1, sortOrder, filter, movies)
            }
            CategoryMovieRow(movies, selectedIds, movieStates, sortOrderChanged, onMovieClick, onLoadMore)
            // The spacer keeps consecutive rows 16 dp apart.
            Spacer(Modifier.height(16.dp))
        }
    }
