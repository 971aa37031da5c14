/*
 * Emits a lazy list of series rows, one per SeriesWithProgress, followed by an optional trailing
 * "more" row. Keys and content types come from helper objects over the same list. Every row shares
 * the selection, expansion, sort and count data, plus the two click callbacks.
 */
package app.ui.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.search.ui.IndexedItemLambda
import app.search.ui.SelectorLambda
import app.sync.CacheStore
import ui.channels.LazyChannelItems
import app.ui.movies.RowItemContent
import ui.genres.ItemIndexAccess

class SeriesRowContent(
    private val items: List<SeriesWithProgress>,
    private val hasMore: Boolean,
    private val selectedIds: Set<Long>,
    private val expandedIds: Set<Long>,
    private val sortOrder: CacheStore,
    private val counts: Map<Long, Long>,
    private val onItemClick : (SeriesWithProgress) -> Unit,
    private val onSeeMore: (SeriesWithProgress) -> Unit,
    private val onMoreClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val selector = SelectorLambda(8)
        val list = items
        // count, key and contentType all read from list, so they stay aligned index for index.
        scope.items(
            count = list.size,
            key = IndexedItemLambda(selector, list, 5),
            contentType = ItemIndexAccess(list, 26),
            itemContent = composableLambdaInstance(
                802480018, true,
                LazyChannelItems(list, selectedIds, expandedIds, sortOrder, counts, onItemClick, onSeeMore)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The more row always comes last and uses a fixed string key. No row key may equal
        // "more_series", because Compose throws on duplicate keys.
        if (hasMore) {
            scope.item(
                key = "more_series",
                content = composableLambdaInstance(
                    -780146878, true,
                    RowItemContent(1, onMoreClick)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
