/*
 * Keeps per-movie watch progress in the "movie_progress" SharedPreferences and mirrors it in a
 * StateFlow map. Each movie uses the keys mv_<id>_ms, mv_<id>_dur and mv_<id>_manual, and the set
 * under "ids" lists the movies to load. Every mutator writes through an editor with apply() and
 * then replaces stateFlow.value with a new map, so observers see the change at once. An entry
 * exists only while its ms key is present or its manual flag is true. A missing ms key is read as
 * -1.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.MovieProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MovieProgressStore(context: Context) : CatalogSinkWriter {

    val preferences = context.getSharedPreferences("movie_progress", Context.MODE_PRIVATE)
    /**
     * loadAll reads preferences during construction, so preferences must stay declared above this
     * line. Otherwise it is still null when loadAll runs.
     */
    private val stateFlow = MutableStateFlow(loadAll())
    private val items = stateFlow.asStateFlow()

    override fun observeItems(): StateFlow<Map<String, MovieProgress>> = items

    /**
     * Reads preferences directly rather than the flow. A movie that is only flagged manual is
     * reported with progress 0.
     */
    override fun get(movieId: String): MovieProgress? {
        val progressMs = preferences.getLong(key(movieId, "ms"), -1L)
        val manuallyCompleted = preferences.getBoolean(key(movieId, "manual"), false)
        if (progressMs < 0L && !manuallyCompleted) return null
        return MovieProgress(
            movieId = movieId,
            progressMs = if (progressMs < 0L) 0L else progressMs,
            durationMs = preferences.getLong(key(movieId, "dur"), 0L),
            manuallyCompleted = manuallyCompleted,
        )
    }

    override fun updateProgress(progressMs: Long, durationMs: Long, movieId: String) {
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // adding the id.
        val ids = preferences.getStringSet(KEY_IDS, emptySet())!!.toMutableSet()
        ids.add(movieId)
        // The existing manual flag is carried over, so saving a position does not undo a
        // mark-as-watched.
        val manuallyCompleted = preferences.getBoolean(key(movieId, "manual"), false)
        preferences.edit()
            .putStringSet(KEY_IDS, ids)
            .putLong(key(movieId, "ms"), progressMs)
            .putLong(key(movieId, "dur"), durationMs)
            .apply()
        stateFlow.value = stateFlow.value + (
            movieId to MovieProgress(
                movieId = movieId,
                progressMs = progressMs,
                durationMs = durationMs,
                manuallyCompleted = manuallyCompleted,
            )
        )
    }

    /**
     * Drops the saved position but keeps the stored duration. The new state reuses the duration
     * from the flow, or 0 if the movie is not in it.
     */
    override fun markAsWatched(movieId: String) {
        val ids = preferences.getStringSet(KEY_IDS, emptySet())!!.toMutableSet()
        ids.add(movieId)
        preferences.edit()
            .putStringSet(KEY_IDS, ids)
            .putBoolean(key(movieId, "manual"), true)
            .remove(key(movieId, "ms"))
            .apply()
        stateFlow.value = stateFlow.value + (
            movieId to MovieProgress(
                movieId = movieId,
                progressMs = 0L,
                durationMs = stateFlow.value[movieId]?.durationMs ?: 0L,
                manuallyCompleted = true,
            )
        )
    }

    /**
     * Deletes all three keys and the id, so get and loadAll no longer return this movie.
     */
    override fun markAsUnwatched(movieId: String) {
        val ids = preferences.getStringSet(KEY_IDS, emptySet())!!.toMutableSet()
        ids.remove(movieId)
        preferences.edit()
            .putStringSet(KEY_IDS, ids)
            .remove(key(movieId, "ms"))
            .remove(key(movieId, "dur"))
            .remove(key(movieId, "manual"))
            .apply()
        stateFlow.value = stateFlow.value - movieId
    }

    override fun remove(movieId: String) {
        val ids = preferences.getStringSet(KEY_IDS, emptySet())!!.toMutableSet()
        val progressMs = preferences.getLong(key(movieId, "ms"), -1L)
        val durationMs = preferences.getLong(key(movieId, "dur"), 0L)
        // Progress of at least 95% counts as fully watched.
        val wasCompleted = (durationMs > 0L && progressMs >= 0L && (progressMs.toFloat() / durationMs) >= 0.95f)
        // If no position is stored (ms is -1), this branch is skipped and the whole entry is
        // deleted.
        if (progressMs >= 0L && !wasCompleted) {
            // Partially watched: only drop the manual flag and keep the saved position.
            preferences.edit().remove(key(movieId, "manual")).apply()
            val current = stateFlow.value[movieId]
            if (current != null) {
                stateFlow.value = stateFlow.value + (movieId to current.copy(manuallyCompleted = false))
            } else {
                // The movie is missing from the flow, so its entry is rebuilt from the stored
                // position and duration.
                stateFlow.value = stateFlow.value + (movieId to MovieProgress(
                    movieId = movieId,
                    progressMs = progressMs,
                    durationMs = preferences.getLong(key(movieId, "dur"), 0L),
                    manuallyCompleted = false,
                ))
            }
            return
        }
        ids.remove(movieId)
        preferences.edit()
            .putStringSet(KEY_IDS, ids)
            .remove(key(movieId, "ms"))
            .remove(key(movieId, "dur"))
            .remove(key(movieId, "manual"))
            .apply()
        stateFlow.value = stateFlow.value - movieId
    }

    override fun replaceAll(items: LinkedHashMap<String, MovieProgress>) {
        val oldIds = preferences.getStringSet(KEY_IDS, emptySet()).orEmpty()
        // Removals of old keys and writes of new ones share one editor, so they are applied as a
        // single commit.
        preferences.edit().apply {
            oldIds.forEach { movieId ->
                remove(key(movieId, "ms"))
                remove(key(movieId, "dur"))
                remove(key(movieId, "manual"))
            }
            items.forEach { (movieId, progress) ->
                if (progress.manuallyCompleted) putBoolean(key(movieId, "manual"), true)
                // A manual entry with progress 0 gets no ms key and is reloaded through its flag
                // alone. Any other entry always stores ms, even 0, so loadAll keeps it.
                if (progress.progressMs > 0L || !progress.manuallyCompleted) putLong(key(movieId, "ms"), progress.progressMs)
                putLong(key(movieId, "dur"), progress.durationMs)
            }
            putStringSet(KEY_IDS, items.keys)
            apply()
        }
        stateFlow.value = items
    }

    override fun clear() {
        // Wipes every key in the file, including the id set.
        preferences.edit().clear().apply()
        stateFlow.value = emptyMap()
    }

    private fun loadAll(): Map<String, MovieProgress> {
        val ids = preferences.getStringSet(KEY_IDS, emptySet()).orEmpty()
        // An id whose ms key is missing and whose manual flag is not set is skipped.
        return ids.mapNotNull { movieId ->
            val progressMs = preferences.getLong(key(movieId, "ms"), -1L)
            val manuallyCompleted = preferences.getBoolean(key(movieId, "manual"), false)
            if (progressMs < 0L && !manuallyCompleted) return@mapNotNull null
            movieId to MovieProgress(
                movieId = movieId,
                progressMs = if (progressMs < 0L) 0L else progressMs,
                durationMs = preferences.getLong(key(movieId, "dur"), 0L),
                manuallyCompleted = manuallyCompleted,
            )
        }.toMap()
    }

    /**
     * For example, key("42", "ms") gives "mv_42_ms".
     */
    private fun key(movieId: String, suffix: String): String = "mv_${movieId}_$suffix"

    private companion object {
        const val KEY_IDS = "ids"
    }
}
