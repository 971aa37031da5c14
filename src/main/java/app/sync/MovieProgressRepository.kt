/*
 * Wraps a local movie-progress store and mirrors each change to a remote preferences service. Each
 * mutating call updates local first. It then launches a coroutine on the base scope that, under
 * the shared lock, uploads the whole progress map. applySyncResult goes the other way, replacing
 * local data with the remote entries. Reads and observation go straight to local.
 */
package app.sync

import app.auth2.SessionStore
import app.model.MovieProgress
import app.remote.RemoteMovieProgressData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MovieProgressRepository(
    private val local: CatalogSinkWriter,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore), CatalogLocalStore {

    /**
     * Captured once; observeItems hands out this same flow.
     */
    private val progressFlow = local.observeItems()

    override fun updateProgress(progressMs: Long, durationMs: Long, movieId: String) {
        local.updateProgress(progressMs, durationMs, movieId)
        // The lock serializes uploads so they cannot interleave. Each push reads the snapshot when
        // it runs, so a later push also carries earlier changes.
        scope.launch { lock.withLock { pushProgress() } }
    }

    override fun markAsWatched(movieId: String) {
        local.markAsWatched(movieId)
        scope.launch { lock.withLock { pushProgress() } }
    }

    override fun markAsUnwatched(movieId: String) {
        local.markAsUnwatched(movieId)
        scope.launch { lock.withLock { pushProgress() } }
    }

    override fun remove(movieId: String) {
        local.remove(movieId)
        scope.launch { lock.withLock { pushProgress() } }
    }

    override fun get(movieId: String): MovieProgress? = local.get(movieId)

    override fun observeItems(): StateFlow<Map<String, MovieProgress>> =
        progressFlow

    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        // A null list leaves local data untouched, while an empty list clears it.
        val progress = remote.movieProgress ?: return
        // With duplicate movieIds, associate keeps the last entry.
        val mapped = progress.associate { entry ->
            entry.movieId to MovieProgress(
                movieId = entry.movieId,
                progressMs = entry.progressMs,
                durationMs = entry.durationMs,
                manuallyCompleted = entry.manuallyCompleted
            )
        }
        // LinkedHashMap preserves the remote list order.
        local.replaceAll(LinkedHashMap(mapped))
    }

    override fun clear() {
        local.clear()
    }

    suspend fun pushProgress() {
        // Without a session nothing is sent, and the changes stay only local.
        val session = sessionStore.getSession() ?: return
        val payload = local.observeItems().value.values.map { progress ->
            RemoteMovieProgressData(
                movieId = progress.movieId,
                progressMs = progress.progressMs,
                durationMs = progress.durationMs,
                manuallyCompleted = progress.manuallyCompleted
            )
        }
        // Body shape: {"user_id": ..., "movie_progress": [ ... ]}, the full list each time.
        val body = buildJsonObject {
            put("user_id", session.userId)
            put(
                "movie_progress",
                service.json.encodeToJsonElement(ListSerializer(RemoteMovieProgressData.serializer()), payload)
            )
        }
        service.upsertPreferences(session.accessToken, body.toString())
    }
}
