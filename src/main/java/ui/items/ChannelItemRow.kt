/*
 * Casts the loosely typed item and states from ChannelItemContent back to their real types. It
 * then wraps the HiddenChannelItem content in ReorderableItem and passes on whether the row is
 * being dragged.
 */
package ui.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.catalog.ChannelVisibility
import app.catalog.LiveTvViewModel
import app.ui.settings.HiddenChannelItem
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * A hidden-channels row, draggable in the list's reorder state: its checkbox shows in copy mode,
 * its drag handle in reorder mode.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HiddenChannelRow(
    scope: LazyItemScope,
    item: Any?,
    reorderState: ReorderableLazyListState,
    selectedIds: MutableState<*>,
    copying: MutableState<*>,
    viewModel: LiveTvViewModel,
    reordering: MutableState<*>,
) {
    // An item that is not a ChannelVisibility throws ClassCastException here.
    val channel = item as ChannelVisibility
    val row = HiddenChannelItem(channel, selectedIds as MutableState<Set<String>>, copying as MutableState<Boolean>, viewModel, reordering as MutableState<Boolean>)
    // Keyed by the channel id, the same key that RowItemKeys gives the list item.
    scope.ReorderableItem(reorderState, key = channel.channel.id) { isDragging ->
        val itemScope = this
        with(row) { itemScope.invoke(isDragging) }
    }
}
