/*
 * Forms one animation-frame callback for a transform. The captured target, TransformScope and Long
 * go with the AnimationScope to the animateRotateBy step when j is 0, and to animateZoomBy for any
 * other j.
 */
package androidx.compose.foundation.gestures

import ab.ValueCallback
import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.b0_2

/** Animation step for a rotation (0) or a zoom, selected by [j]. */
class z(
    target: b0_2,
    scope: TransformScope,
    delta: Long,
    kind: Int,
) : ValueCallback<Any?, Any?> {
    @JvmField val j: Int = kind
    @JvmField val k: b0_2 = target
    @JvmField val l: TransformScope = scope
    @JvmField val m: Long = delta

    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> `TransformableStateKt$animateRotateBy$3`.f(k, l, m, p1 as AnimationScope<*, *>)
            else -> `TransformableStateKt$animateZoomBy$4`.f(k, l, m, p1 as AnimationScope<*, *>)
        }
    }
}
