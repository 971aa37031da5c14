/*
 * Applies a shrink and vertical offset taken from an OverscrollFling, either as a graphics-layer
 * block (mode 0) or as an animation update that copies the value back (any other mode).
 */
package app.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

private class PressScaleLambda(
    private val state: OverscrollFling,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // Progress 0.5 gives scale 0.96.
                val scale = 1f - state.progress() * 0.08f
                scope.translationY = state.offset.floatValue
                scope.scaleX = scale
                scope.scaleY = scale
            }

            else -> {
                val animatable = p1 as Animatable<*, *>
                state.offset.floatValue = (animatable.value as Number).toFloat()
                state.onSettled(state.progress())
            }
        }
    }
}
