/*
 * Acts as a lazy-grid content block that adds one cell per movie. Each cell is wrapped in
 * ReorderableItem under the same stableKey as the grid key, so drag state stays with the movie
 * rather than its position.
 */
package app.favorites.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import coil.ImageLoader
import app.model.Movie
import app.model.MovieProgress
import sh.calvin.reorderable.ReorderableLazyGridState
import app.ui.reorder.ReorderableItem

class MoviesGridItemsBlock(
    private val items: List<Movie>,
    private val reorderState: ReorderableLazyGridState,
    private val progressByKey: Map<String, MovieProgress>,
    private val selectedKeys: Set<String>,
    private val selectionEnabled: Boolean,
    private val showSubtitles: Boolean,
    private val onItemClick: (Movie) -> Unit,
    private val onItemLongClick: (Movie) -> Unit,
    private val imageLoader: ImageLoader,
) : (LazyGridScope) -> Unit {
    /**
     * Selection is matched by stableKey, but progress is looked up by movie.id.
     */
    override fun invoke(scope: LazyGridScope) {
        // The grid key and the reorder key must be identical and unique within items. Duplicate
        // keys make the lazy grid throw.
        scope.items(
            count = items.size,
            key = { items[it].stableKey },
            itemContent = { index ->
                val movie = items[index]
                ReorderableItem(reorderState, key = movie.stableKey) { isDragging ->
                    MoviesGridReorderableItem(
                        item = movie,
                        progress = progressByKey[movie.id],
                        isDragging = isDragging,
                        isSelected = movie.stableKey in selectedKeys,
                        selectionEnabled = selectionEnabled,
                        onItemClick = onItemClick,
                        onItemLongClick = onItemLongClick,
                    )
                }
            },
        )
    }
}
