/*
 * Adapts a two-argument drag callback. It casts the pointer change and unboxes the Float amount,
 * then forwards both with k. They go to the horizontal target when j is 0 and to the vertical one
 * otherwise.
 */
package androidx.compose.foundation.gestures

import ab.Function2
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.b0_2

/** Drag callback for horizontal (0) or vertical detection, selected by [j]. */
class m_2(state: b0_2, kind: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val j: Int = kind
    @JvmField val k: b0_2 = state

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val float = (p2 as Float).toFloat()
        return when (j) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.f(
                k,
                change,
                float,
            )
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.f(
                k,
                change,
                float,
            )
        }
    }
}
