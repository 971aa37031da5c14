/*
 * Gathers static helpers, each of which turns a repeated call sequence into one call. They cover
 * closing composer nodes and groups, combining hash codes, layout arithmetic and measuring,
 * setting node and inspector properties, building strings and matching regexes. All of them sit in
 * the companion with @JvmStatic, so callers reach them without an instance. C, D and n call a
 * reporting function and then return a new j0, which happens only if that function returns.
 */
package androidx.compose.foundation

import ab.Function2
import androidx.compose.foundation.internal.throwIllegalArgumentExceptionForNullCheck
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.throwNoSuchElementException
import androidx.fragment.app.j0
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/** Small shared helpers used by compiled Compose code. */
abstract class v {
    companion object {
        /**
         * Ends two nodes on the composer, then reports whether a trace is in progress.
         */
        @JvmStatic
        fun A(composer: Composer): Boolean {
            composer.endNode()
            composer.endNode()
            return isTraceInProgress()
        }

        /**
         * Divides the space left after the width with Int division, which truncates. For example,
         * remaining 100, width 30 and divisor 4 give 70 / 4 = 17. A divisor of 0 throws
         * ArithmeticException. e does the same with height.
         */
        @JvmStatic
        fun B(remaining: Int, placeable: Placeable, divisor: Int): Int =
            (remaining - placeable.width) / divisor

        @JvmStatic
        fun C(message: String): j0 {
            throwNoSuchElementException(message)
            return j0()
        }

        @JvmStatic
        fun D(message: String): j0 {
            composeRuntimeError(message)
            return j0()
        }

        /**
         * This is the hash step shared by a, b, c, d, f and i. It adds the value's hashCode to the
         * running hash and multiplies, and Int overflow wraps. For b(5, 7, 31), an Int hashes to
         * itself, giving (5 + 7) * 31 = 372.
         */
        @JvmStatic
        fun a(dp: Float, hash: Int, multiplier: Int): Int =
            (Dp(dp).hashCode() + hash) * multiplier

        @JvmStatic
        fun b(value: Int, hash: Int, multiplier: Int): Int =
            (value.hashCode() + hash) * multiplier

        @JvmStatic
        fun c(hash: Int, multiplier: Int, value: String): Int =
            (value.hashCode() + hash) * multiplier

        @JvmStatic
        fun d(hash: Int, multiplier: Int, value: List<*>): Int =
            (value.hashCode() + hash) * multiplier

        @JvmStatic
        fun e(remaining: Int, placeable: Placeable, divisor: Int): Int =
            (remaining - placeable.height) / divisor

        @JvmStatic
        fun f(value: Long, hash: Int, multiplier: Int): Int =
            (value.hashCode() + hash) * multiplier

        @JvmStatic
        fun g(selection: BaseTextPreparedSelection): Int {
            selection.state.resetCachedX()
            return selection.text.length
        }

        /**
         * Measures with the packed constraints and appends the placeable. It returns index + size,
         * so index 3 and size 1 give 4.
         */
        @JvmStatic
        fun h(measurable: Measurable, constraints: Long, list: ArrayList<in Placeable>, index: Int, size: Int): Int {
            list.add(measurable.measure(Constraints(constraints)))
            return index + size
        }

        @JvmStatic
        fun i(value: TextStyle, hash: Int, multiplier: Int): Int =
            (value.hashCode() + hash) * multiplier

        /**
         * Sets the measure policy through composer1, then the composition locals through
         * composer2. It returns the composite-key-hash setter without applying it.
         */
        @JvmStatic
        fun j(
            companion: ComposeUiNode.Companion,
            composer1: Composer,
            measurePolicy: MeasurePolicy,
            composer2: Composer,
            locals: CompositionLocalMap,
        ): Function2<Any?, Any?, Any?> {
            Updater<ComposeUiNode>(composer1).set(measurePolicy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(locals, companion.SetResolvedCompositionLocals)
            return companion.SetCompositeKeyHash
        }

        @JvmStatic
        fun k(spacing: Float, arrangement: Arrangement, vAlign: Alignment.Vertical, composer: Composer, flags: Int): MeasurePolicy =
            rowMeasurePolicy(arrangement.spacedBy(Dp(spacing)), vAlign, composer, flags)

        /**
         * Sets name to the value as Dp on the given sequence. It then returns info's own
         * properties, not the sequence passed in. m does the same with a Boolean.
         */
        @JvmStatic
        fun l(value: Float, properties: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            properties.set(name, Dp(value))
            return info.properties
        }

        @JvmStatic
        fun m(value: Boolean, properties: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            properties.set(name, value)
            return info.properties
        }

        @JvmStatic
        fun n(name: String): j0 {
            throwIllegalArgumentExceptionForNullCheck(name)
            return j0()
        }

        /**
         * For example, o(3, 4, "(", ",") gives "(3,4". p puts one Int between a prefix and a
         * suffix, and q appends a Long to a prefix.
         */
        @JvmStatic
        fun o(a: Int, b: Int, prefix: String, separator: String): String =
            StringBuilder(prefix).append(a).append(separator).append(b).toString()

        @JvmStatic
        fun p(value: Int, prefix: String, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun q(value: Long, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun r(a: String, b: String, c: String): String = a + b + c

        /**
         * Changes the caller's builder in place and returns all of its contents. A builder holding
         * "a=", with obj 1 and ')', gives "a=1)". t does the same for a String.
         */
        @JvmStatic
        fun s(builder: StringBuilder, obj: Any?, c: Char): String {
            builder.append(obj)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun t(builder: StringBuilder, value: String, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun u(value: String): StringBuilder =
            StringBuilder().append(value)

        // value, valueName and patternName only serve the null checks on the arguments.
        @JvmStatic
        fun v(value: String, valueName: String, regex: String, patternName: String, input: String): Matcher {
            // Compiles the pattern on each call. An invalid regex throws PatternSyntaxException
            // before any matcher exists.
            val pattern = Pattern.compile(regex)
            return pattern.matcher(input)
        }

        @JvmStatic
        fun w(width: Float, modifier: Modifier.Companion, composer: Composer, flags: Int) {
            Spacer(modifier.width(Dp(width)), composer, flags)
        }

        /**
         * Appends Dp's own text form, not the raw float, followed by the suffix.
         */
        @JvmStatic
        fun x(dp: Float, builder: StringBuilder, suffix: String) {
            builder.append(Dp(dp).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun y(block: Function2<Any?, Any?, Any?>, value: Int, composer: Composer, groupIndex: Int) {
            composer.updateRememberedValue(value)
            composer.apply(groupIndex, block)
        }

        /**
         * Runs the content block first. The node, then the replace group, are closed only after it
         * returns, so a throwing block leaves both open.
         */
        @JvmStatic
        fun z(block: Function2<Any?, Any?, Any?>, composer: Composer, flags: Int) {
            block.invoke(composer, flags)
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
