/*
 * Shared base for preference sync. Subclasses get an IO scope and a mutex for pushes, and supply
 * applySyncResult to merge pulled preferences. fetchAndApplySync loads the session, fetches remote
 * preferences and hands them to the repository.
 */
package app.sync

import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.auth2.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

abstract class SyncRepositoryBase(
    val syncService: SupabasePreferencesRepository,
    val syncSessionStore: SessionStore,
) {
    var job: kotlinx.coroutines.Job? = null
    var lastError: kotlin.time.TimeMark? = null
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope's others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val lock = kotlinx.coroutines.sync.Mutex()

    fun launchSyncJob(block: suspend () -> Unit) {
        // Takes the same lock subclasses use for pushes, so this block runs one at a time with
        // them.
        scope.launch { lock.withLock { block() } }
    }

    abstract suspend fun applySyncResult(prefs: RemoteUserPreferences)

    companion object {
        /**
         * pull fetch → apply 패턴. 세션이 없거나 원격 결과가 null 이면 아무것도 하지 않는다.
         */
        @JvmStatic
        suspend fun fetchAndApplySync(repository: RemoteSyncAlertRepository) {
            val session = repository.syncSessionStore.getSession() ?: return
            val remote = repository.syncService.loadFirstPreference(session.accessToken) ?: return
            repository.applySyncResult(remote)
        }
    }
}
