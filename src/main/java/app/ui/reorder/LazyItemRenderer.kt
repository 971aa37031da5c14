package app.ui.reorder

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import sh.calvin.reorderable.ReorderableLazyListState
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.rememberReorderableLazyListState

/** Makes a lazy list's items draggable: a drop of one item over another runs the given move. */
object LazyItemRenderer {
    /** onMove is a suspending (scope, from item, to item) lambda, as the decompiled callers build it. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render(state: LazyListState, onMove: Any): ReorderableLazyListState =
        rememberReorderableLazyListState(state, onMove = onMove as suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit)
}
