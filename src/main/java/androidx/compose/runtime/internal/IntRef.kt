/*
 * A mutable Int holder whose toString adds its hash code in hexadecimal.
 */
package androidx.compose.runtime.internal

class IntRef(var element: Int = 0) {
    override fun toString() = "IntRef(element = $element)@${hashCode().toString(16)}"
}
