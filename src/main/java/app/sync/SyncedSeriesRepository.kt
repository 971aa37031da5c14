/*
 * Mirrors the followed series, kept in SeriesFollowupRepository, into the remote preferences
 * record under series_followup. Each mutator changes the local store, then launches uploadSeries
 * on the inherited scope under the inherited lock. Remote data flows back through applySyncResult.
 */
package app.sync

import app.auth2.SessionStore
import app.util.toEntity
import app.util.toStream
import app.model.Series
import app.remote.RemoteSeriesData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncedSeriesRepository(
    private val localStore: SeriesFollowupRepository,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), LocalStore {

    override fun getSeriesFlow(): StateFlow<List<Series>> = localStore.getSeriesFlow()

    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        // A null seriesFollowup leaves local data alone, while an empty list replaces it with
        // nothing.
        prefs.seriesFollowup?.let { remoteSeries ->
            localStore.saveSeries(remoteSeries.map { it.toStream() })
        }
    }

    suspend fun uploadSeries() {
        // Without a session, nothing is uploaded and the change stays local.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val uid = session.userId
        
        // This is a snapshot of all followed series at upload time, so queued uploads each send
        // the latest full state.
        val remoteSeries = localStore.getSeriesFlow().value.map { it.toEntity() }
        
        val updates = buildJsonObject {
            put("user_id", uid)
            put("series_followup", service.json.encodeToJsonElement(ListSerializer(RemoteSeriesData.serializer()), remoteSeries))
        }
        service.upsertPreferences(token, updates.toString())
    }

    override fun addSeries(series: Series) {
        localStore.addSeries(series)
        // The upload runs after addSeries returns, and the lock keeps it from overlapping other
        // uploads from this instance.
        scope.launch { lock.withLock { uploadSeries() } }
    }

    override fun remove(seriesId: String) {
        localStore.remove(seriesId)
        scope.launch { lock.withLock { uploadSeries() } }
    }

    /**
     * Even a change to the watched count re-sends the entire series list.
     */
    override fun updateWatchedEpisodes(seriesId: String, watchedCount: Int) {
        localStore.updateWatchedEpisodes(seriesId, watchedCount)
        scope.launch { lock.withLock { uploadSeries() } }
    }

}
