/*
 * Runs a flow through a debounce pipeline chosen by kind, then passes the values that survive to a
 * RealtimePullCollector built from scope, action and kind.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce

// kind selects which of the three debounced pipelines is collected
class TimedFlowCollector(private val kind: Int, private val flow: Flow<Any?>, private val action: (Any?) -> Unit) {

    @OptIn(FlowPreview::class)
    suspend fun collectWith(scope: CoroutineScope) {
        // Kind 0 passes through TimeoutBlock and needs 1200 ms of quiet; other kinds need 800 ms.
        // The conflated buffer keeps only the newest value when collection lags.
        val processed = when (this.kind) {
            0 -> TimeoutBlock(flow, 4).debounce(1200L).buffer(Channel.CONFLATED)
            1 -> flow.debounce(800L).buffer(Channel.CONFLATED)
            else -> flow.debounce(800L).buffer(Channel.CONFLATED)
        }
        processed.collect(RealtimePullCollector(scope, action, this.kind))
    }
}
