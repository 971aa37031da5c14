/*
 * Keeps watch progress in a local store and mirrors each local change to the server as a full
 * snapshot. Each mutating call writes locally first and then launches an upload on the shared
 * scope, so reads never wait on the network. saveToServer rebuilds the snapshot from the local
 * store under uploadLock, so overlapping uploads run one at a time. applySyncResult goes the other
 * way and replaces local state with the server's snapshot under syncLock.
 */
package app.sync

import app.auth2.SessionStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.util.toDomain as toWatchProgress
import app.remote.RemoteWatchProgressData
import app.model.WatchProgress
import app.remote.RemoteUserPreferences
import app.remote.RemoteWatchProgressSnapshot
import app.remote.SupabasePreferencesRepository

class RemoteWatchProgressRepository(
    private val localSource: WatchProgressStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore),
    ProgressRepository {

    /**
     * Serializes applySyncResult calls. Uploads use a separate lock, so a sync and an upload can
     * still overlap.
     */
    private val syncLock = Mutex()

    private val uploadLock = Mutex()

    override fun isMovieFirst(): Boolean = localSource.isMovieFirst()

    override fun save(progress: WatchProgress) {
        localSource.save(progress)
        // The caller returns before the upload runs, and the local write has already happened by
        // then.
        scope.launch { saveToServer() }
    }

    override fun clearSeries() {
        localSource.clearSeries()
        scope.launch { saveToServer() }
    }

    override fun getSeries(): WatchProgress? {
        return localSource.getSeries()
    }

    override fun getMovie(): WatchProgress? {
        return localSource.getMovie()
    }

    override fun remove(progress: WatchProgress) {
        localSource.remove(progress)
        scope.launch { saveToServer() }
    }

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        syncLock.withLock {
            val snapshot = preferences.watchProgress
            if (snapshot == null) {
                // A missing snapshot empties the local list but keeps the local movie-first flag.
                localSource.saveAll(emptyList(), localSource.isMovieFirst())
            } else {
                var list: List<WatchProgress> = snapshot.items.mapNotNull { it.toWatchProgress() }
                // Fall back to the single entries when no list item could be converted
                if (list.isEmpty()) {
                    // Movie comes before series and null entries are dropped, so this list holds
                    // zero to two items.
                    list = listOfNotNull(snapshot.movie?.toWatchProgress(), snapshot.series?.toWatchProgress())
                }
                localSource.saveAll(list, snapshot.movieFirst)
            }
        }
    }

    override fun clear() {
        localSource.clear()
        scope.launch { saveToServer() }
    }

    suspend fun saveToServer() {
        uploadLock.withLock {
        // With no session nothing is uploaded, and returning from inside withLock still releases
        // the lock.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId
        // These reads happen inside the lock, so an upload that had to wait sends the state as it
        // is when it starts.
        val allProgress = localSource.getAll()
        val seriesProgress = localSource.getSeries()
        val movieProgress = localSource.getMovie()
        val movieFirst = localSource.isMovieFirst()
        val payload =
            RemoteWatchProgressSnapshot(
                series = seriesProgress?.let { service.toRemoteProgress(it) },
                movie = movieProgress?.let { service.toRemoteProgress(it) },
                items = allProgress.map { service.toRemoteProgress(it) },
                movieFirst = movieFirst,
            )

        // The payload is keyed by user_id and carries the whole snapshot, not a delta.
        service.upsertPreferences(
            token,
                buildJsonObject {
                    put(
                        "user_id",
                        userId,
                    )
                    put(
                        "watch_progress",
                        service.json.encodeToJsonElement(
                            RemoteWatchProgressSnapshot.serializer(),
                            payload,
                        ),
                    )
                }.toString(),
        )
        }
    }

    override fun getAll(): ArrayList<WatchProgress> {
        return localSource.getAll()
    }

    /** The snapshot entry of one item; getAll reads it back through toWatchProgress. */
    private fun SupabasePreferencesRepository.toRemoteProgress(p: WatchProgress) = RemoteWatchProgressData(
        p.id, p.type.name, p.title, p.posterUrl, p.streamUrl, p.progressMs, p.durationMs, p.seriesName, p.episodeLabel, p.seriesId,
    )
}
