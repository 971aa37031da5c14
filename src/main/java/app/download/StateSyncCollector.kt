/*
 * One FlowCollector that acts as one of several behaviours, chosen by kind, with source, target
 * and key holding the state that kind needs and cast on each emit. Refs passed in carry state
 * across emits, so one instance keeps its progress over a whole collection. The secondary
 * constructor builds the context-switching kind used by the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.download

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

internal class StateSyncCollector(
    private val source: Any?,
    private val target: Any?,
    private val key: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The thread context elements are computed once here and reused for every emit.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        source = emitContext,
        target = threadContextElements(emitContext),
        key = emitRef(downstream),
        kind = 4,
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each value must be an Int index, which is passed on to the sync job.
            0 -> collectWithIndex(value as Int)
            1 -> {
                // The cast throws on a non-Boolean value; the Boolean itself is not used.
                value as Boolean
                val current = j2.a_2((source as Transition<*>).targetState as i2.c_2)
                // Drop everything kept for keys other than the transition's target
                val entries = target as SnapshotStateMap<j2.a_2, *>
                // Keys are copied to a list first so entries can be removed while looping.
                for (entry in entries.keys.toList()) {
                    if (entry != current) {
                        entries.remove(entry)
                    }
                }
                (key as MutableObjectFloatMap<j2.a_2>).removeIf { entry, _ -> entry != current }
            }
            2 -> {
                val previousKey = target as Ref.ObjectRef<Any?>
                val flow = source as DistinctFlowImpl<Any?>
                val newKey = flow.keySelector(value)
                val oldKey = previousKey.element
                // NULL means no key seen yet, so the first value always passes; with keys 1, 1, 2
                // the first and third values are emitted.
                if (oldKey === NULL || !flow.areEquivalent(oldKey, newKey)) {
                    previousKey.element = newKey
                    (key as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                // The flag persists across emits, so once set the predicate is never called again.
                val matched = source as Ref.BooleanRef
                val downstream = target as FlowCollector<Any?>
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(key as suspend (Any?) -> Boolean).invoke(value)) {
                    // From the first value failing the predicate on, everything passes
                    matched.element = true
                    // With predicate x < 3 over 1, 2, 5, 1, the values 5 and 1 are emitted.
                    downstream.emit(value)
                }
            }
            else -> withContextUndispatched(
                source as CoroutineContext,
                value,
                target as Any,
                key as suspend (Any?) -> Unit,
            )
        }
    }

    /**
     * registerDevice runs before refreshRemoteActivity, and both use the same store and label.
     */
    private suspend fun collectWithIndex(index: Int) {
        val counter = source as Ref.IntRef
        val store = target as DownloadActivityStore
        val label = key as String
        DownloadSyncJob.registerDevice(counter, store, label, index)
        DownloadSyncJob.refreshRemoteActivity(store, label)
    }

    private companion object {
        /** Forwards each value to [downstream]. */
        fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
