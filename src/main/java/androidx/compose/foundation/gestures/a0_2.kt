/*
 * Packs a float and two untyped captured values into one single-argument callback, so five
 * different bodies share one class. Kinds 0 to 2 cast the captured values and the argument and
 * return the result of the target call. Kind 3 moves a float state by a drag distance. Any other
 * kind sets up a PlayerView. Every branch casts its values, so a value of the wrong type fails
 * with ClassCastException only when invoke runs.
 */
package androidx.compose.foundation.gestures

import ab.ValueCallback
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.b0_2
import numeric.Bounds

/** One-argument lambda holding a float and two captured values; [j] selects the body. */
class a0_2 : ValueCallback<Any?, Any?> {
    @JvmField val j: Int
    @JvmField val k: Float
    @JvmField val l: Any?
    @JvmField val m: Any?

    constructor(value: Float, first: Any?, second: Any?, kind: Int) {
        j = kind
        k = value
        l = first
        m = second
    }

    /**
     * Fills the same fields as the first constructor. Only the JVM signature differs, with the
     * float second, so both argument orders can be constructed.
     */
    constructor(first: Any?, value: Float, second: Any?, kind: Int) {
        j = kind
        l = first
        k = value
        m = second
    }

    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> UpdatableAnimationState.b(
                l as UpdatableAnimationState,
                k,
                m as ValueCallback<Any?, Any?>,
                p1 as Long,
            )
            1 -> LazyLayoutScrollScopeKt.b(
                k,
                l as b0_2,
                m as LazyLayoutScrollScope,
                p1 as AnimationScope<*, *>,
            )
            2 -> AndroidCursorHandle_androidKt.a(
                k,
                l as ImageBitmap,
                m as ColorFilter,
                p1 as ContentDrawScope,
            )
            3 -> {
                val density = l as Density
                val state = m as MutableFloatState
                // The pixel delta becomes dp by dividing it by the density. At density 2, a p1 of
                // 40f adds 20 to the state's current value before the range applies.
                val delta = with(density) { (p1 as Float).toDp() }.value
                // Keep the new value between 60 and the captured upper bound.
                state.floatValue = Bounds.clamp(state.floatValue + delta, 60.0f, k)
                Unit
            }
            else -> {
                // Any kind other than 0 to 3 reaches this branch. The two subtitle calls are
                // skipped when getSubtitleView returns null.
                val player = l as ExoPlayer
                val style = m as CaptionStyleCompat
                p1 as PlayerView
                p1.setPlayer(player)
                p1.setUseController(false)
                p1.getSubtitleView()?.setFixedTextSize(2, k)
                p1.getSubtitleView()?.setStyle(style)
                Unit
            }
        }
    }
}
