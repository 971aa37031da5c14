/*
 * Suspending function object that calls RelayRateLimiter.acquire with the owning connection's id,
 * ignoring the scope.
 */
package app.remote

import app.relay.RelayConnection
import kotlinx.coroutines.CoroutineScope

class SuspendActionLambda(
    private val owner: RelayConnection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RelayRateLimiter.acquire(owner.id)
    }
}
