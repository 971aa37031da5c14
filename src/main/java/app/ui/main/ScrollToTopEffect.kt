package app.ui.main

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** Vuelve la lista al primer item si el contador es mayor que cero. */
suspend fun scrollToTopIfCounted(listState: LazyListState, countState: MutableState<Int>) {
    // Zero or negative counts leave the position alone. The counter is never changed here.
    if (countState.value > 0) listState.scrollToItem(0)
}

/** Vuelve la lista al primer item y despues limpia el pedido pendiente. */
suspend fun scrollToTopAndReset(listState: LazyListState, pendingState: MutableState<Boolean>) {
    listState.scrollToItem(0)
    // This runs only after the scroll finishes. If the scroll is cancelled, the request stays
    // pending.
    pendingState.value = false
}
