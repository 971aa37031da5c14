/*
 * Folds a Long and three untyped captured values into one single-argument callback and returns the
 * callee's result. On j it dispatches to a border draw, a pull-to-refresh draw or a MultiParagraph
 * step. The Long takes a different argument position for each target, so the order is set by
 * invoke, not by the fields.
 */
package androidx.compose.foundation

import ab.ValueCallback
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.e0

/** One-argument lambda holding a packed long and three captured values; [j] selects the body. */
class u : ValueCallback<Any?, Any?> {
    @JvmField val j: Int
    @JvmField val k: Long
    @JvmField val l: Any?
    @JvmField val m: Any?
    @JvmField val n: Any?

    constructor(packed: Long, first: FloatArray, second: c0_2, third: b0_2) {
        j = 2
        k = packed
        l = first
        m = second
        n = third
    }

    /**
     * Here the Long comes between the second and third captured values, yet it is stored in k like
     * in the other constructor.
     */
    constructor(first: Any?, second: Any?, packed: Long, third: Any?, kind: Int) {
        j = kind
        l = first
        m = second
        k = packed
        n = third
    }

    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> BorderModifierNode.c(
                l as Rect,
                m as e0,
                k,
                n as ColorFilter,
                p1 as ContentDrawScope,
            )
            1 -> PullToRefreshKt.f(
                l as FloatProducer,
                m as State<*>,
                k,
                n as Path,
                p1 as DrawScope,
            )
            else -> MultiParagraph.b(
                k,
                l as FloatArray,
                m as c0_2,
                n as b0_2,
                p1 as ParagraphInfo,
            )
        }
    }
}
