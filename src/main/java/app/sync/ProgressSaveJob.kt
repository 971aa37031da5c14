/*
 * Wraps a RemoteWatchProgressRepository as a suspend function of a CoroutineScope; invoking it
 * calls saveToServer for every kind value.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class ProgressSaveJob(
    private val kind: Int,
    private val receiver: RemoteWatchProgressRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> receiver.saveToServer()
            1 -> receiver.saveToServer()
            else -> receiver.saveToServer()
        }
    }
}
