package ui.channels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.catalog.ChannelsSuccess
import app.model.Channel2
import app.model.LiveCategory

/**
 * Scrolls a list to its selected entry.
 * Variant 0 (channels): centers the selected channel in the viewport.
 * Other variants (categories): the first two entries scroll to the top, the last one is
 * scrolled to as is, any other entry is centered in the viewport.
 */
class ScrollToSelectedChannel(
    private val category: Int,
    private val listState: LazyListState,
    private val selectedState: State<Any?>,
    private val itemsState: State<Any?>
) {
    /**
     * For category 0, selectedState must hold ChannelsSuccess and itemsState the chosen Channel2.
     * Other values read them the other way round. A failed cast or an entry missing from the list
     * returns without scrolling.
     */
    suspend fun scroll() {
        when (category) {
            0 -> {
                val ch = selectedState.value as? ChannelsSuccess
                    ?: return
                val sel = itemsState.value as? Channel2 ?: return
                val index = ch.channels.indexOfFirst { it.id == sel.id }
                if (index >= 0) {
                    val layout = listState.layoutInfo
                    // With a viewport end of 1000 px and a 100 px first visible row, the offset is
                    // -(500 - 50) = -450. The row then lands 450 px down, centred when rows match
                    // the first one's height.
                    val availableHeight = layout.viewportEndOffset
                    val firstChildHeight = layout.visibleItemsInfo.firstOrNull()?.size ?: 0
                    // negative offset moves the target row down towards the middle of the viewport
                    val offtest = -(availableHeight / 2 - firstChildHeight / 2)
                    listState.scrollToItem(index, offtest)
                }
            }
            else -> {
                // This local shadows the constructor's category for the rest of the branch.
                val category = selectedState.value as? LiveCategory
                    ?: return
                val snapshot = itemsState.value as? List<LiveCategory> ?: return
                if (snapshot.isEmpty()) return
                val index = snapshot.indexOfFirst { it.categoryId == category.categoryId }
                if (index < 0) return
                when {
                    // Index 0 or 1 scrolls to the very start instead of centring.
                    index <= 1 -> listState.scrollToItem(0, 0)
                    // The last entry takes no offset, since the list cannot scroll past its end.
                    index == snapshot.lastIndex -> listState.scrollToItem(index)
                    else -> {
                        val layout = listState.layoutInfo
                        val availableHeight = layout.viewportEndOffset
                        val firstChildHeight =
                            layout.visibleItemsInfo.firstOrNull()?.size ?: 0
                        val offtest = -(availableHeight / 2 - firstChildHeight / 2)
                        listState.scrollToItem(index, offtest)
                    }
                }
            }
        }
    }
}
