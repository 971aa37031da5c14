/*
 * Wraps a local CatalogLibraryStore and copies its alert list to a remote preferences repository.
 * Reads and flag setters go straight to the local store. The two list-changing calls write locally
 * first, then start an upload on the inherited scope. The upload runs under the inherited lock, so
 * only one upload runs at a time. syncAlerts sends the whole current local list with the user id,
 * and sends nothing when there is no session. applySyncResult works the other way: it overwrites
 * the local list with the remote one.
 */
package app.sync

import app.auth2.SessionStore
import app.model.AvailabilityAlert
import app.remote.RemoteAvailabilityAlert
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class RemoteSyncAlertRepository(
    private val local: CatalogLibraryStore,
    private val remoteRepository: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(remoteRepository, sessionStore), CatalogLibraryStore {
    /**
     * This is the local store's flow, so lists written by applySyncResult also reach observers.
     */
    private val stateFlow: StateFlow<List<AvailabilityAlert>> = local.observeLibrary()

    override fun observeLibrary(): StateFlow<List<AvailabilityAlert>> = stateFlow

    override fun replaceLibrary(list: List<AvailabilityAlert>) {
        local.replaceLibrary(list)
        // The upload is launched after the local write and reads the local list when it actually
        // runs. So each upload sends the latest list at that time.
        scope.launch { lock.withLock { syncAlerts() } }
    }

    override fun setLibraryItem(alert: AvailabilityAlert) {
        local.setLibraryItem(alert)
        scope.launch { lock.withLock { syncAlerts() } }
    }

    override fun isLibraryEmpty(): Boolean = local.isLibraryEmpty()

    override fun getLibraryItems(): List<AvailabilityAlert> = local.getLibraryItems()

    override fun isRefreshing(): Boolean = local.isRefreshing()

    override fun isLoaded(): Boolean = local.isLoaded()

    override fun setShowHidden(hidden: Boolean) = local.setShowHidden(hidden)

    override fun setLibrarySorted(ascending: Boolean) = local.setLibrarySorted(ascending)

    override fun setCompactView(enabled: Boolean) = local.setCompactView(enabled)

    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        // A null remote list keeps the local list as it is. An empty remote list clears it.
        val items = remote.availabilityAlerts ?: return
        // This calls local.replaceLibrary directly, so applying remote data does not start another
        // upload.
        local.replaceLibrary(items.map { AvailabilityAlert(it.tmdbId, it.type, it.title, it.posterUrl, it.year) })
    }

    suspend fun syncAlerts() {
        // Without a session, the upload is skipped silently.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId
        val alerts = local.getLibraryItems().map {
            RemoteAvailabilityAlert(it.tmdbId, it.type, it.title, it.posterUrl, it.year)
        }
        // The body is one JSON object holding user_id and the complete alert list, encoded with
        // the remote repository's own Json instance.
        remoteRepository.upsertPreferences(
            token,
            buildJsonObject {
                put("user_id", JsonPrimitive(userId))
                put(
                    "availability_alerts",
                    remoteRepository.json.encodeToJsonElement(
                        ListSerializer(RemoteAvailabilityAlert.serializer()),
                        alerts,
                    ),
                )
            }.toString(),
        )
    }
}
