/*
 * One FlowCollector that acts as one of several small operators, chosen by mode, with downstream
 * and extra holding whatever that mode needs and cast on each emit. The constructors fill the
 * fields in different orders, so callers must pass values that match the mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.download

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.model.Channel2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

internal class GuardedCollector(
    private val downstream: Any?,
    private val extra: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Argument order is swapped: the collector becomes downstream and the state becomes extra.
     */
    constructor(state: Any?, collector: FlowCollector<Any?>, mode: Int) : this(collector, state, mode)

    /**
     * Builds mode 6, which runs the action before passing each value on.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(
        downstream,
        action,
        6,
    )

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> (downstream as FlowCollector<Any?>).emit(
                (extra as DownloadActivityStore).countActiveDownloads(value as List<OfflineDownloadItem>),
            )
            1 -> {
                // getOrNull means an index out of range, for example 5 in a three-element list,
                // skips the callback.
                val channel = (downstream as List<*>).getOrNull((value as Number).toInt()) as Channel2?
                if (channel != null) {
                    (extra as (Channel2) -> Unit).invoke(channel)
                }
            }
            // Each value is handed to the listener together with the fixed WorkSpec; nothing is
            // emitted.
            2 -> (downstream as OnConstraintsStateChangedListener).onConstraintsStateChanged(extra as WorkSpec, value as ConstraintsState)
            3 -> try {
                (downstream as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                // Remember the downstream failure before passing it on
                (extra as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }
            4 -> {
                // The first value is skipped
                val skipped = extra as Ref.IntRef
                // The counter starts at whatever the caller gave; from 0 the first value only
                // raises it to 1 and the second is emitted.
                if (skipped.element >= 1) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = skipped.element + 1
                }
            }
            5 -> {
                if ((extra as suspend (Any?) -> Boolean).invoke(value)) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, so collection can stop at
                    // the first value the predicate rejects.
                    throw AbortFlowException(this)
                }
            }
            6 -> {
                (extra as suspend (Any?) -> Unit).invoke(value)
                (downstream as FlowCollector<Any?>).emit(value)
            }
            else -> emitStartOnce((value as Number).toInt())
        }
    }

    /**
     * The BooleanRef outlives each emit, so counts 0, 2, 3 send START once, on the 2; a count of 0
     * never sends it.
     */
    private suspend fun emitStartOnce(count: Int) {
        if (count > 0) {
            val flag = extra as Ref.BooleanRef
            if (!flag.element) {
                flag.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
