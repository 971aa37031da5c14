/*
 * Keeps a local PlaylistStore of search terms in step with the server's user preferences. Reads
 * and members not overridden go straight to the local store through delegation. setActive, remove
 * and clear change the local list first, then launch saveToServer while holding lock, which
 * uploads the whole current list rather than just the change. applySyncResult runs the other way
 * and replaces the local list with the remote one.
 */
package app.sync

import app.auth2.SessionStore
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put

class SearchHistoryRepository(
    private val local: PlaylistStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore),
    PlaylistStore by local {

    // El flow observado se delega al store local.
    override fun observeChanges(): StateFlow<List<String>> = local.observeChanges()

    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        // A null remote history leaves the local list untouched, while an empty one clears it.
        val remote = prefs.searchHistory ?: return
        local.clear()
        // Se reinsertan en orden inverso.
        remote.asReversed().forEach { local.setActive(it) }
    }

    override fun setActive(term: String) {
        local.setActive(term)
        scope.launch { lock.withLock { saveToServer() } }
    }

    override fun remove(term: String) {
        local.remove(term)
        scope.launch { lock.withLock { saveToServer() } }
    }

    override fun clear() {
        local.clear()
        scope.launch { lock.withLock { saveToServer() } }
    }

    suspend fun saveToServer() {
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val currentHistory = local.observeChanges().value
        val payload = buildJsonObject {
            put("user_id", session.userId)
            put("search_history", service.json.encodeToJsonElement(currentHistory))
        }.toString()
        service.upsertPreferences(token, payload)
    }
}
