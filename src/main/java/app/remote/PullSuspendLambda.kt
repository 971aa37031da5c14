/*
 * Launches a TimedFlowCollector over the flow, starts the session context, then suspends until
 * that collector's job ends.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import w8.SessionContext

internal class PullSuspendLambda(
    private val scope: SessionContext,
    private val flow: Flow<LogLine>,
    private val block: suspend () -> Unit,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val coroutineScope = scope
        val job = coroutineScope.launch {
            // The collector's kind is one above this lambda's kind.
            TimedFlowCollector(flow, block, kind = if (kind == 0) 1 else 2).invoke(this)
        }
        // this.scope is the SessionContext field, not the invoke parameter that shadows it.
        this.scope.start()
        job.join()
    }
}
