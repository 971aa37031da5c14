/*
 * Keeps the debrid provider and token in step with the remote Stremio config. A change to the
 * local settings triggers an upload, and a sync result pulls the remote config into the local
 * settings. The syncing flag stops the settings listener from re-uploading values while they are
 * being applied from remote.
 */
package app.sync

import app.auth2.SessionStore
import app.model.DebridProvider
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class ProgressReporter(
    private val store: DebridSettings,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore) {

    @Volatile
    private var syncing = false

    init {
        // Uploads run on the inherited scope under the shared lock, so they never overlap with
        // other work that holds that lock.
        store.listeners.add { if (!syncing) scope.launch { lock.withLock { uploadProgress() } } }
    }

    suspend fun uploadProgress() {
        val session = sessionStore.getSession() ?: return
        val debrid = store.getProvider()
        val token = store.getToken(store.getProvider())
        // Nothing is sent without a session or with a blank token.
        if (token.isBlank()) return
        service.upsertStremioConfig(session.accessToken, session.userId, debrid.id, token)
    }

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken ?: return
        val config = service.fetchStremioConfig(token) ?: return
        val provider = config.provider ?: return
        val debrid = DebridProvider.fromId(provider)
        syncing = true
        try {
            store.setProvider(debrid)
            // A null remote token is stored as an empty string.
            store.setToken(debrid, config.token ?: "")
        } finally {
            syncing = false
        }
    }
}
