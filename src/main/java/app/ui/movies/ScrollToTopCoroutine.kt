/*
 * Suspend lambda that jumps the grid to its first item at zero offset without animation; the scope
 * argument is unused.
 */
package app.ui.movies

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopCoroutine(private val gridState: LazyGridState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gridState.scrollToItem(0, 0)
    }
}
