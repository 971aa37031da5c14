/*
 * Wraps a local store of completed series ids and mirrors it to remote user preferences. Local
 * edits apply at once, then launch a background upload of the full set under the base class's
 * lock. applySyncResult works in the other direction and overwrites the local ids with the cloud
 * list. Without a session, the upload is skipped.
 */
package app.sync

import app.auth2.SessionStore
import app.remote.SupabasePreferencesRepository
import app.remote.RemoteUserPreferences
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SeriesWatchRepository(
    private val local: CompletedSeriesRepository,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore),
    CacheStore2 {

    private val watchedFlow: StateFlow<Set<String>> = local.observeEntries()

    override fun observeEntries(): StateFlow<Set<String>> = watchedFlow

    override fun putEntry(seriesId: String) {
        local.putEntry(seriesId)
        // The lock keeps uploads one at a time. Each upload sends the whole current set, so the
        // last one to run carries the latest state.
        scope.launch { lock.withLock { syncCompletedSeries() } }
    }

    override fun removeEntry(seriesId: String) {
        local.removeEntry(seriesId)
        scope.launch { lock.withLock { syncCompletedSeries() } }
    }

    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        // A null cloud list leaves local data untouched. Otherwise the cloud list replaces the
        // local ids outright, without a union with local entries.
        val cloud = remote.seriesCompleted ?: return
        val merged = cloud.toSet()
        // Writes the prefs and the state directly rather than through putEntry, so no upload is
        // triggered back to the server.
        local.prefs.edit().putStringSet("ids", merged).apply()
        local.completedIdsState.value = merged
    }

    override fun clear() {
        // Only local data is cleared, and no upload follows.
        local.clear()
    }

    suspend fun syncCompletedSeries() {
        val session = sessionStore.getSession() ?: return
        // The set is read when the coroutine runs, not when it was launched, so edits made in
        // between are included.
        val completed = local.observeEntries().value
        service.upsertPreferences(
            session.accessToken,
            buildJsonObject {
                put("user_id", session.userId)
                put(
                    "series_completed",
                    service.json.encodeToJsonElement(ListSerializer(String.serializer()), completed.toList())
                )
            }.toString()
        )
    }
}
