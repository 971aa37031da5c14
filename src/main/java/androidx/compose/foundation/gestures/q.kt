/*
 * Carries five untyped captured values into one single-argument callback and returns the chosen
 * call's result unchanged. When j is 0, it sends them with the unboxed Float argument to the
 * mouse-wheel dispatch step. Any other j sends them with the raw argument to the
 * AnchoredDraggableState companion helper.
 */
package androidx.compose.foundation.gestures

import ab.Action
import ab.ValueCallback
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.e0

/** One-argument lambda holding five captured values; [j] selects the body. */
class q(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    fifth: Any?,
    kind: Int,
) : ValueCallback<Any?, Any?> {
    @JvmField val j: Int = kind
    @JvmField val k: Any? = first
    @JvmField val l: Any? = second
    @JvmField val m: Any? = third
    @JvmField val n: Any? = fourth
    @JvmField val o: Any? = fifth

    override fun invoke(p1: Any?): Any? {
        return when (j) {
            // The fifth value is cast to the a0_2 in kotlin.jvm.internal. It is written in full
            // because this package declares its own a0_2.
            0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.f(
                k as MouseWheelScrollingLogic,
                l as e0,
                m as b0_2,
                n as ScrollingLogic,
                o as kotlin.jvm.internal.a0_2,
                (p1 as Float).toFloat(),
            )
            else -> AnchoredDraggableState.Companion.h(
                k as ValueCallback<Any?, Any?>,
                l as Action<Any?>,
                m as AnimationSpec<Float>,
                n as DecayAnimationSpec<Float>,
                o as ValueCallback<Any?, Any?>,
                p1,
            )
        }
    }
}
