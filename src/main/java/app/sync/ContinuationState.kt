/*
 * Holds the saved locals and resume state of XtreamSeriesRepository.loadWithLock while it is
 * suspended; on resume, invokeSuspend stores the result, marks state with its sign bit and calls
 * loadWithLock again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContinuationState(
    private val parent: XtreamSeriesRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var owner: XtreamSeriesRepository? = null
    var source: String? = null
    var key: String? = null
    var value: Any? = null
    var extra: Any? = null
    var title: Any? = null
    var visited: Any? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Integer.MIN_VALUE
        return parent.loadWithLock(null, null, this)
    }
}
