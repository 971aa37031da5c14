package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.catalog.SearchResults
import ui.genres.ItemIndexAccess

class LazyItemsBuilder(
    val value: SearchResults,
    val key: Set<String>,
    val `object`: (Any?) -> Any?,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * Mode 0 lays out movies and every other mode lays out series. An empty list lays out nothing.
     * The cells go to LazyRow as themselves: a ComposableLambdaImpl fails Kotlin's Function4 cast.
     */
    override fun invoke(scope: Any?): Any? {
        scope as LazyListScope
        when (mode) {
            0 -> {
                val list = value.movies
                val key = key
                val `object` = `object`
                scope.items(
                    list.size,
                    IndexedItemLambda(SelectorLambda(2), list, 0) as (Int) -> Any,
                    ItemIndexAccess(list, 19),
                    ItemsContent(list, key, `object`, 0) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }

            else -> {
                val list = value.series
                val key = key
                val `object` = `object`
                scope.items(
                    list.size,
                    IndexedItemLambda(SelectorLambda(3), list, 0) as (Int) -> Any,
                    ItemIndexAccess(list, 20),
                    ItemsContent(list, key, `object`, 1) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
        }
        return Unit
    }
}
