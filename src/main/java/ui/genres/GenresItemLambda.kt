/*
 * Supplies the loading-more row as item content for lazy lists and lazy grids. The four shared
 * instances differ only in kind, and each one draws the same row in either scope.
 */
package ui.genres

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class GenresItemLambda(private val kind: Int) {

    companion object {
        val listItemFirst = GenresItemLambda(0)
        val listItemSecond = GenresItemLambda(1)
        val gridItemFirst = GenresItemLambda(2)
        val gridItemSecond = GenresItemLambda(3)
    }

    @Composable
    fun LazyItemScope.invoke() {
        LoadingMoreRow()
    }

    @Composable
    fun LazyGridItemScope.invoke() {
        LoadingMoreRow()
    }
}
