/*
 * Keeps per-movie playback progress and watched flags in an in-memory map backed by a Room table,
 * and exposes the map as a StateFlow of domain objects. Construction copies legacy preference data
 * into Room once, then loads every row to fill the map. Each mutator changes the map and
 * republishes it while holding lock, then queues the matching database write, so observers see a
 * change before it is stored. After construction the table is only written, never read.
 */
package app.sync

import androidx.room.RoomSQLiteQuery
import app.catalog2.MovieProgressEntity
import app.catalog2.UserDataDao
import app.model.MovieProgress
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MovieProgressStore2(
    private val dao: UserDataDao,
    legacy: MovieProgressStore,
) : CatalogSinkWriter {
    /**
     * Writes run on an IO view limited to one thread at a time, and SupervisorJob keeps one failed
     * write from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    private val lock = Any()
    private val progressByMovie: MutableMap<String, MovieProgressEntity>
    private val progressState: MutableStateFlow<Map<String, MovieProgress>>
    private val progressFlow: StateFlow<Map<String, MovieProgress>>

    init {
        // One-time copy of the legacy SharedPreferences data into Room
        val prefs = legacy.preferences
        // The flag is set only after the upsert returns, so if the process dies between the two
        // steps the copy runs again and upserts the same rows.
        if (!prefs.getBoolean("migrated_to_room", false)) {
            val legacyItems = legacy.observeItems().value
            if (legacyItems.isNotEmpty()) {
                // Completed legacy items are stored with null progress, the same way markAsWatched
                // stores them.
                dao.upsertMovieProgressList(
                    legacyItems.values.map { item ->
                        MovieProgressEntity(
                            movieId = item.movieId,
                            progressMs = if (item.manuallyCompleted) null else item.progressMs,
                            durationMs = item.durationMs,
                            manuallyCompleted = item.manuallyCompleted,
                        )
                    },
                )
            }
            prefs.edit().putBoolean("migrated_to_room", true).apply()
        }

        // This is a blocking read on the constructing thread. The finally block closes the cursor
        // and releases the query even if a column is missing.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM movie_progress", 0)
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query)
        val entities =
            try {
                val movieIdIndex = getColumnIndexOrThrow(cursor, "movieId")
                val progressIndex = getColumnIndexOrThrow(cursor, "progressMs")
                val durationIndex = getColumnIndexOrThrow(cursor, "durationMs")
                val completedIndex = getColumnIndexOrThrow(cursor, "manuallyCompleted")
                val rows = ArrayList<MovieProgressEntity>(cursor.count)
                // A SQL NULL progress stays null rather than becoming 0, and any nonzero
                // manuallyCompleted value counts as true.
                while (cursor.moveToNext()) {
                    rows.add(
                        MovieProgressEntity(
                            movieId = cursor.getString(movieIdIndex),
                            progressMs = if (cursor.isNull(progressIndex)) null else cursor.getLong(progressIndex),
                            durationMs = cursor.getLong(durationIndex),
                            manuallyCompleted = cursor.getInt(completedIndex) != 0,
                        ),
                    )
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }

        progressByMovie = entities.associateBy { it.movieId }.toMutableMap()
        progressState = MutableStateFlow(progressByMovie.values.associateBy({ it.movieId }, { it.toDomain() }))
        progressFlow = progressState.asStateFlow()
    }

    override fun observeItems(): StateFlow<Map<String, MovieProgress>> = progressFlow

    override fun get(movieId: String): MovieProgress? =
        synchronized(lock) { progressByMovie[movieId]?.toDomain() }

    /**
     * Keeps any existing watched flag. For example, a watched movie (progress null, flag true)
     * updated to 1000 of 5000 ms stores progress 1000 with the flag still true.
     */
    override fun updateProgress(progressMs: Long, durationMs: Long, movieId: String) {
        synchronized(lock) {
            val item = MovieProgressEntity(
                movieId = movieId,
                progressMs = progressMs,
                durationMs = durationMs,
                manuallyCompleted = progressByMovie[movieId]?.manuallyCompleted ?: false,
            )
            progressByMovie[movieId] = item
            publishProgress()
            launchWrite { dao.upsertMovieProgress(item) }
        }
    }

    override fun markAsWatched(movieId: String) {
        synchronized(lock) {
            // Drops the position and keeps the known duration, or uses 0 for a movie with no
            // entry.
            val item = MovieProgressEntity(
                movieId = movieId,
                progressMs = null,
                durationMs = progressByMovie[movieId]?.durationMs ?: 0L,
                manuallyCompleted = true,
            )
            progressByMovie[movieId] = item
            publishProgress()
            launchWrite { dao.upsertMovieProgress(item) }
        }
    }

    override fun markAsUnwatched(movieId: String) {
        synchronized(lock) {
            // Unknown ids return here without publishing or writing.
            val current = progressByMovie[movieId] ?: return
            val progress = current.progressMs
            val duration = current.durationMs
            // At 95% or more the position counts as finished. For example, 96000 of 100000 ms
            // deletes the entry, while 30000 of 100000 keeps it with the flag cleared. A null
            // position also deletes the entry, and a zero duration never counts as finished.
            val nearlyFinished = duration > 0L && progress != null && progress.toFloat() / duration >= 0.95f

            if (progress != null && !nearlyFinished) {
                val updated = current.copy(manuallyCompleted = false)
                progressByMovie[movieId] = updated
                publishProgress()
                launchWrite { dao.upsertMovieProgress(updated) }
            } else {
                progressByMovie.remove(movieId)
                publishProgress()
                launchWrite { dao.deleteMovieProgress(movieId) }
            }
        }
    }

    override fun remove(movieId: String) {
        synchronized(lock) {
            // Publishes and queues the delete even when the id was absent.
            progressByMovie.remove(movieId)
            publishProgress()
            launchWrite { dao.deleteMovieProgress(movieId) }
        }
    }

    override fun replaceAll(map: LinkedHashMap<String, MovieProgress>) {
        synchronized(lock) {
            // Each entity takes its movieId from the value, not from the map key, and completed
            // items lose their position.
            val normalized = map.mapValues { (_, item) ->
                MovieProgressEntity(
                    movieId = item.movieId,
                    progressMs = item.progressMs.takeUnless { item.manuallyCompleted },
                    durationMs = item.durationMs,
                    manuallyCompleted = item.manuallyCompleted,
                )
            }
            progressByMovie.clear()
            progressByMovie.putAll(normalized)
            publishProgress()
            val snapshot = normalized.values.toList()
            // The clear and the refill share one coroutine, so the upsert of this snapshot always
            // follows its own clear.
            launchWrite {
                dao.clearAllMovieProgress()
                dao.upsertMovieProgressList(snapshot)
            }
        }
    }

    override fun clear() {
        synchronized(lock) {
            progressByMovie.clear()
            publishProgress()
            launchWrite { dao.clearAllMovieProgress() }
        }
    }

    /**
     * Rebuilds the whole domain map on each change. Callers hold lock, so publications follow the
     * order of the mutations.
     */
    private fun publishProgress() {
        progressState.value = progressByMovie.values.associateBy({ it.movieId }, { it.toDomain() })
    }

    private fun MovieProgressEntity.toDomain(): MovieProgress = MovieProgress(
        progressMs = progressMs ?: 0L,
        durationMs = durationMs,
        movieId = movieId,
        manuallyCompleted = manuallyCompleted,
    )

    /**
     * Fire-and-forget: callers learn nothing of write failures, and the map is not rolled back.
     */
    private fun launchWrite(work: suspend () -> Unit) {
        scope.launch { work() }
    }
}
