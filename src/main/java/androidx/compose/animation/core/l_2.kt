/*
 * Serves two roles behind one ValueCallback: one frame step of a running animation, or the drawing
 * of a border around a generic outline. Each constructor sets kind and fills the shared fields
 * with different meanings, and invoke casts them back according to kind. The float field holds the
 * duration scale for animation frames and the stroke width for borders.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import functions.ValueCallback
import kotlin.jvm.internal.e0

/** Callback that either advances an animation frame (kind 0) or draws a border (kind 1). */
class l_2 : ValueCallback {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val factor: Float
    val fourth: Any?

    constructor(rect: Rect, outline: Outline.Generic, brush: Brush, strokeWidth: Float, path: Path) {
        kind = 1
        first = rect
        second = outline
        third = brush
        factor = strokeWidth
        fourth = path
    }

    /**
     * The argument o is a frame time as a Long for kind 0, and a DrawScope for kind 1.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val ref = first as e0
                val animation = second as Animation<*, *>
                val state = third as AnimationState<*, *>
                val onFrame = fourth as ValueCallback
                val frameTime = o as Long
                // The captured reference, the scale, the animation, the state and the frame
                // callback are all forwarded together with this frame's time.
                SuspendAnimationKt.a(ref, factor, animation, state, onFrame, frameTime)
            }
            else -> {
                val rect = first as Rect
                val outline = second as Outline.Generic
                val brush = third as Brush
                val path = fourth as Path
                val scope = o as DrawScope
                BorderLogic.c(rect, outline, brush, factor, path, scope)
            }
        }
    }

    constructor(ref: e0, durationScale: Float, animation: Animation<*, *>, state: AnimationState<*, *>, onFrame: ValueCallback) {
        kind = 0
        first = ref
        factor = durationScale
        second = animation
        third = state
        fourth = onFrame
    }
}
