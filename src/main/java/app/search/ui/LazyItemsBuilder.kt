package app.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.catalog.SearchResults
import app.ui.lists.ClickLambda
import ui.genres.ItemIndexAccess

class LazyItemsBuilder(
    val value: SearchResults,
    val key: Set<String>,
    val `object`: (Any?) -> Any?,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * Mode 0 lays out movies and every other mode lays out series. An empty list lays out nothing.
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
                    ClickLambda(SelectorLambda(2), list, 29),
                    ItemIndexAccess(list, 19),
                    composableLambdaInstance(802480018, true, ItemsContent(list, key, `object`, 0))
                )
            }

            else -> {
                val list = value.series
                val key = key
                val `object` = `object`
                scope.items(
                    list.size,
                    IndexedItemLambda(SelectorLambda(3), list, 0),
                    ItemIndexAccess(list, 20),
                    composableLambdaInstance(802480018, true, ItemsContent(list, key, `object`, 1))
                )
            }
        }
        return Unit
    }
}
