/*
 * Scrolls a lazy list of categories so the selected category is in view. A caseIndex of 0 jumps
 * instantly and any other value animates. Both paths find the selected category by categoryId and
 * do nothing when no category is selected, the list is empty or the id is not in the list. Only
 * the instant path gives the first item, a second item after a leading favorites entry, and the
 * last item their own edge positions instead of centring them.
 */
package ui.channels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.model.LiveCategory

private class ChannelScrollCoroutine(
    private val caseIndex: Int,
    private val items: List<LiveCategory>,
    private val listState: LazyListState,
    private val selectedState: State<LiveCategory?>,
) {
    suspend fun run() {
        if (caseIndex == 0) {
            scrollToSelectedCategory()
        } else {
            animateToSelectedCategory()
        }
    }

    private suspend fun scrollToSelectedCategory() {
        if (selectedState.value == null) return
        if (items.isEmpty()) return
        val selectedIndex = items.indexOfFirst { it.categoryId == selectedState.value!!.categoryId }
        if (selectedIndex < 0) return
        val first = items.firstOrNull()
        // With a leading "__favorites__" entry, selecting index 1 scrolls fully to the top so the
        // favorites row stays visible above it.
        val isFavoritesFirst = first?.categoryId == "__favorites__"
        when {
            selectedIndex == 0 -> listState.scrollToItem(0, 0)
            isFavoritesFirst && selectedIndex == 1 -> listState.scrollToItem(0, 0)
            selectedIndex == items.lastIndex -> listState.scrollToItem(selectedIndex, 0)
            else -> {
                // Offset that places the selected item near the middle of the viewport
                val viewportEnd = listState.layoutInfo.viewportEndOffset
                val firstVisible = listState.layoutInfo.visibleItemsInfo.firstOrNull()
                // For a viewport ending at 1000 px and a first visible item 100 px tall, this is
                // -(500 - 50) = -450, which places the target about 450 px below the top of the
                // viewport.
                val offsetToCenter = -(viewportEnd / 2 - (firstVisible?.size ?: 0) / 2)
                listState.scrollToItem(selectedIndex, offsetToCenter)
            }
        }
    }

    private suspend fun animateToSelectedCategory() {
        if (selectedState.value == null) return
        if (items.isEmpty()) return
        val index = items.indexOfFirst { it.categoryId == selectedState.value!!.categoryId }
        if (index < 0) return
        val viewportEnd = listState.layoutInfo.viewportEndOffset
        val firstVisible = listState.layoutInfo.visibleItemsInfo.firstOrNull()
        // Uses the same centring offset as the instant path, measured before the animation starts,
        // but applies it to every index, including the first and last.
        val offsetToCenter = -(viewportEnd / 2 - (firstVisible?.size ?: 0) / 2)
        listState.animateScrollToItem(index, offsetToCenter)
    }
}
