/*
 * Emits one lazy-list row per BottomSheetItem, each drawn by RecordingItemContent with the same
 * selection, renderer, haptics and state holders.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.ui.list.ChannelListItemRenderer

class ItemListBuilder(
    private val items: List<BottomSheetItem>,
    private val selectedUri: Long,
    private val renderer: ChannelListItemRenderer,
    private val haptics: HapticFeedback,
    private val listState: State<Boolean>,
    private val scrollState: State<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val currentItems = items
        // No key is given, so rows are tracked by position, and per-row state shifts when items
        // are inserted or removed ahead of them.
        scope.items(currentItems) { item ->
            RecordingItemContent(
                item,
                selectedUri,
                renderer,
                haptics,
                listState,
                scrollState,
                pendingState,
                selectionState,
            )
        }
    }
}
