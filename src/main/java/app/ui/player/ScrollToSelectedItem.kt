package app.ui.player

import androidx.compose.foundation.lazy.LazyListState
import app.model.Channel2

// Centra en la lista el canal seleccionado, usando el tamano del elemento visible como referencia.
internal suspend fun LazyListState.scrollToSelectedOffscreen(selected: Channel2?, channels: List<Channel2>) {
    if (selected != null && channels.isNotEmpty()) {
        val index = channels.indexOfFirst { it.id == selected.id }
        if (index >= 0) {
            // The offset is minus half the viewport plus half the size. A 1000 viewport and size
            // 200 give -400, and a null size counts as 0.
            val centerOffset =
                -(layoutInfo.viewportEndOffset / 2 - (layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0) / 2)
            animateScrollToItem(index, centerOffset)
        }
    }
}
