/*
 * Moves a dragged item by each drag delta while keeping it inside its container.
 */
package app.ui.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange


class DragOffsetUpdater(
    private val containerWidth: Float,
    private val itemWidth: Float,
    private val containerHeight: Float,
    private val itemHeight: Float,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
) : (PointerInputChange, Offset) -> Unit {
    /**
     * Container 300 wide, item 100, offset 180, delta 50: 230 is clamped to 200. An item larger
     * than its container makes coerceIn throw.
     */
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Keep the dragged item inside the container bounds
        offsetX.floatValue = (offsetX.floatValue + offset.x).coerceIn(0f, containerWidth - itemWidth)
        offsetY.floatValue = (offsetY.floatValue + offset.y).coerceIn(0f, containerHeight - itemHeight)
    }
}
