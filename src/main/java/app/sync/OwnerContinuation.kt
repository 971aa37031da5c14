/*
 * Holds the saved locals and resume state for the suspending findBestSeriesMatch on
 * XtreamSeriesRepository; the file-level suppressions let it extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class OwnerContinuation(
    val owner: XtreamSeriesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var receiver: XtreamSeriesRepository? = null
    var text: String? = null
    var list: List<*>? = null
    var storage: Serializable? = null
    var sink: Any? = null
    var extra: Serializable? = null
    var ref: Ref.ObjectRef<Serializable>? = null
    var ioResult: Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: Any?): Any? {
        ioResult = `$result`
        // Setting the top bit marks label while keeping its lower bits intact, before this same
        // object is handed back to findBestSeriesMatch with null for its first two arguments.
        label = label or Integer.MIN_VALUE
        return owner.findBestSeriesMatch(null, null, this)
    }
}
