/*
 * Wraps one of two animation steps as a single-argument callback. The four captured values are
 * cast back to their types and passed, together with the call's argument, to the static helper
 * that kind selects.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import functions.ValueCallback
import jobs.TaskScope
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.b0_2

/** Single-argument callback that forwards to one of two animation lambdas, chosen by [kind]. */
class a_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : ValueCallback {
    /**
     * Kind 0 needs an AnimationScope argument. Any other kind takes the argument as a nullable
     * Long and forwards it with the captured state, transition, b0_2 value and scope.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> `Animatable$runAnimation$2`.f(
                first as Animatable<*, *>,
                second as AnimationState<*, *>,
                third as ValueCallback,
                fourth as a0_2,
                o as AnimationScope<*, *>
            )
            else -> `InfiniteTransition$run$1$1`.f(
                first as MutableState<*>,
                second as InfiniteTransition,
                third as b0_2,
                fourth as TaskScope,
                o as Long?
            )
        }
    }
}
