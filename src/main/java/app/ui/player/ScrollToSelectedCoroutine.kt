/*
 * Three private suspend overloads drive a player screen. Two scroll a lazy list so that the
 * selected category or channel sits centred in the viewport. The third polls a connection count
 * while the lifecycle is resumed. All three return early when enabled is false, and the third sets
 * its count to zero first.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.catalog.CatalogState
import app.catalog.CategoriesSuccess2
import app.catalog.CategoryResult
import app.catalog.ChannelsSuccess
import app.model.Channel2
import app.model.LiveCategory
import app.sync.ConnectionCounter
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

private suspend fun scrollToSelectedCoroutine(enabled: Boolean, listState: LazyListState, categoriesState: State<CategoryResult>, selectedCategoryState: State<LiveCategory?>) {
    if (!enabled) return
    val loaded = categoriesState.value as? CategoriesSuccess2 ?: return
    val categoryId = selectedCategoryState.value?.categoryId
    val index = loaded.categories.indexOfFirst { it.categoryId == categoryId }
    if (index < 0) return
    // The negative offset is half the viewport minus half the first visible item. A viewport end
    // of 1000 and an item size of 100 give -450, which places the target's centre at 500. A
    // missing category, an unloaded state or no match returns without scrolling.
    val centerOffset = -((listState.layoutInfo.viewportEndOffset / 2) - ((listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0) / 2))
    listState.animateScrollToItem(index = index, scrollOffset = centerOffset)
}

private suspend fun scrollToSelectedCoroutine(enabled: Boolean, track: Channel2?, listState: LazyListState, catalogState: State<CatalogState?>) {
    if (!enabled || track == null) return
    val loaded = catalogState.value as? ChannelsSuccess ?: return
    val index = loaded.channels.indexOfFirst { it.id == track.id }.takeIf { it >= 0 } ?: return
    val centerOffset = -((listState.layoutInfo.viewportEndOffset / 2) - ((listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0) / 2))
    listState.animateScrollToItem(index = index, scrollOffset = centerOffset)
}

private suspend fun scrollToSelectedCoroutine(enabled: Boolean, lifecycleOwner: LifecycleOwner, listeningCount: MutableState<Int>, playerProvider: ConnectionCounter) {
    if (!enabled) {
        listeningCount.value = 0
        return
    }
    // repeatOnLifecycle cancels this loop when the owner drops below RESUMED and restarts it on
    // resume, so the count refreshes every two seconds. The call suspends until the lifecycle is
    // destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        while (true) {
            listeningCount.value = playerProvider.countIncomingConnections()
            delay(2.seconds)
        }
    }
}
