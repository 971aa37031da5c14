/*
 * Connects drag gestures to clamped updates of two shared offset states, and any composable
 * reading those states follows the new position on recomposition.
 */
package app.ui.player

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureHandler(
    private val containerWidth: Float,
    private val itemWidth: Float,
    private val containerHeight: Float,
    private val itemHeight: Float,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onDrag is supplied; the updater holds just references to the caller's offset
        // states, so positions persist when gestures restart.
        detectDragGestures(
            onDrag = DragOffsetUpdater(
                containerWidth = containerWidth,
                itemWidth = itemWidth,
                containerHeight = containerHeight,
                itemHeight = itemHeight,
                offsetX = offsetX,
                offsetY = offsetY
            )
        )
    }
}
