@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL

/** Several collectors share this class; [kind] selects which one runs against [target]. */
class ActionCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only an active state is reset to idle; any other state is left unchanged.
        when (kind) {
            // Kinds 0, 1, 2, 3, 4, 5, 6 and the default body stand in ActionCollectorOtherKinds.kt.
            // A null element is sent as the NULL marker because the channel carries that marker in
            // place of null.
            7 -> (target as ProducerScope<Any?>).send(value ?: NULL)

            // Keeps the first value and stops the flow. Passing this as owner lets the caller tell
            // its own abort apart from any other.
            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }

        }
    }
}
