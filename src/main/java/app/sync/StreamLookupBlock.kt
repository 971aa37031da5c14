/*
 * Runs one of two remote reads for a ConnectionCounter as a two-argument suspend block: mode 0
 * fetches share settings and mode 1 lists friends. Both get an access pair from currentSession and
 * pass its first and second values to the remote call. create and invoke build a fresh block with
 * the same mode for each run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class StreamLookupBlock(
    private val owner: ConnectionCounter,
    completion: Continuation<Any?>?,
    private val mode: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun create(`object`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (mode == 0) StreamLookupBlock(owner, completion as Continuation<Any?>, 0) else StreamLookupBlock(owner, completion as Continuation<Any?>, 1)
    }

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return if (mode == 0) (create(p1, p2) as StreamLookupBlock).invokeSuspend(Unit) else (create(
            p1,
            p2
        ) as StreamLookupBlock).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(`$result`: Any?): Any? {
        return if (mode == 0) {
            // With no session this mode yields null, whereas mode 1 yields an empty list, so
            // callers of each mode must handle a different empty result.
            val credentials = ConnectionCounter.currentSession(owner) ?: return null
            val friendly = owner.remote
            friendly.getShareSettings(
                credentials.first,
                credentials.second
            )
        } else {
            val credentials = ConnectionCounter.currentSession(owner) ?: return emptyList<Any>()
            val friendly = owner.remote
            friendly.listFriends(
                credentials.first,
                credentials.second
            )
        }
    }
}
