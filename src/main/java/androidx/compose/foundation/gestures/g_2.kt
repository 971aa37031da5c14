/*
 * Bundles four untyped captured values into one single-argument callback. It dispatches on j to
 * one of three targets and returns what the target returns. The typed constructor always builds
 * kind 2, the mouse-wheel case.
 */
package androidx.compose.foundation.gestures

import ab.ValueCallback
import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.b0_2
import vd.ChannelJob

/** One-argument lambda holding four captured values; [j] selects the body. */
class g_2 : ValueCallback<Any?, Any?> {
    @JvmField val j: Int
    @JvmField val k: Any?
    @JvmField val l: Any?
    @JvmField val m: Any?
    @JvmField val n: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        j = kind
        k = first
        l = second
        m = third
        n = fourth
    }

    /**
     * The parameter order puts fourth before third. invoke also passes n before m, so the target
     * receives the values in this constructor's order.
     */
    constructor(first: b0_2, second: MouseWheelScrollingLogic, fourth: NestedScrollScope, third: ValueCallback<Any?, Any?>) {
        j = 2
        k = first
        l = second
        n = fourth
        m = third
    }

    override fun invoke(p1: Any?): Any? {
        // Any j other than 0 or 1 falls to the mouse-wheel branch, including 2.
        return when (j) {
            0 -> `ContentInViewNode$launchAnimation$2$1`.g(
                k as ContentInViewNode,
                l as UpdatableAnimationState,
                m as ChannelJob,
                n as NestedScrollScope,
                (p1 as Float).toFloat(),
            )
            1 -> `DefaultFlingBehavior$performFling$2`.f(
                k as b0_2,
                l as ScrollScope,
                m as b0_2,
                n as DefaultFlingBehavior,
                p1 as AnimationScope<*, *>,
            )
            else -> MouseWheelScrollingLogic.a(
                k as b0_2,
                l as MouseWheelScrollingLogic,
                n as NestedScrollScope,
                m as ValueCallback<Any?, Any?>,
                p1 as AnimationScope<*, *>,
            )
        }
    }
}
