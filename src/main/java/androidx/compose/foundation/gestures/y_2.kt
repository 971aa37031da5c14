/*
 * Forms one animation-frame callback for a transform. The target, TransformScope and Long are
 * passed with the AnimationScope to the animateBy step when j is 0, and to the animatePanBy step
 * for any other j.
 */
package androidx.compose.foundation.gestures

import ab.ValueCallback
import androidx.compose.animation.core.AnimationScope
import java.io.Serializable
import kotlin.jvm.internal.d0
import kotlin.jvm.internal.e0

/** Animation step for a general transform (0) or a pan, selected by [j]. */
class y_2(
    target: Serializable,
    scope: TransformScope,
    delta: Long,
    kind: Int,
) : ValueCallback<Any?, Any?> {
    @JvmField val j: Int = kind
    /**
     * Kind 0 casts this field to e0, and any other kind casts it to d0.
     */
    @JvmField val m: Serializable = target
    @JvmField val k: TransformScope = scope
    @JvmField val l: Long = delta

    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> `TransformableStateKt$animateBy$4`.f(
                m as e0,
                k,
                l,
                p1 as AnimationScope<*, *>,
            )
            else -> `TransformableStateKt$animatePanBy$3`.f(
                m as d0,
                k,
                l,
                p1 as AnimationScope<*, *>,
            )
        }
    }
}
