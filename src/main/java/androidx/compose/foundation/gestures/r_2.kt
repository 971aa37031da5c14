/*
 * Wraps a captured target and scope as a two-argument callback and returns the chosen helper's
 * result. Kinds 0 and 3 expect two Floats, and kinds 1 and 2 expect two Offsets. A mismatched pair
 * throws ClassCastException on invoke.
 */
package androidx.compose.foundation.gestures

import ab.Function2
import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.d0

/** Two-argument scroll callback holding a captured reference and scope; [j] selects the body. */
class r_2 : Function2<Any?, Any?, Any?> {
    @JvmField val j: Int
    @JvmField val k: Serializable
    @JvmField val l: Any?

    constructor(kind: Int, target: Serializable, scope: Any?) {
        j = kind
        k = target
        l = scope
    }

    /**
     * Always builds kind 3. The scope comes first here, and invoke also passes l before k, so the
     * anchored-drag helper receives scope, then target.
     */
    constructor(scope: AnchoredDragScope, target: b0_2) {
        j = 3
        l = scope
        k = target
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any j outside 0 to 2 reaches the anchored-drag branch.
        return when (j) {
            0 -> `ScrollExtensionsKt$animateScrollBy$2`.f(
                k as b0_2,
                l as ScrollScope,
                p1 as Float,
                p2 as Float,
            )
            1 -> `ScrollExtensionsKt$animateScrollBy$4`.f(
                k as d0,
                l as Scroll2DScope,
                p1 as Offset,
                p2 as Offset,
            )
            2 -> `Scrollable2DKt$semanticsScrollBy$2`.f(
                k as d0,
                l as NestedScrollScope,
                p1 as Offset,
                p2 as Offset,
            )
            else -> AnchoredDraggableKt.f(
                l as AnchoredDragScope,
                k as b0_2,
                p1 as Float,
                p2 as Float,
            )
        }
    }
}
