/*
 * Persists user-made movie and series lists as one JSON array string under "lists" in the
 * "custom_lists" SharedPreferences, and exposes them as a StateFlow. The stored string is parsed
 * once, at construction. Every mutation builds a new collection from the current flow value and
 * hands it to saveLists. saveLists rewrites the whole array, queues the disk write and publishes
 * the new value. A grid-view flag lives in the same preferences file but is not part of the flow.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.CustomList
import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Local store for custom movie/series lists, kept as JSON in SharedPreferences.
 */
class CustomListStore(context: Context) : DocumentWriter {

    /**
     * Shared by the list data ("lists") and the grid-view flag ("grid_view").
     */
    private val prefs =
        context.getSharedPreferences("custom_lists", Context.MODE_PRIVATE)

    companion object {
        // Separates a missing or JSON-null key from a real zero, which optInt alone would return
        // for both. Example: {"seasonCount":3} gives 3, while an absent key or
        // {"seasonCount":null} gives null. optDoubleOrNull below follows the same rule.
        private fun optIntOrNull(obj: JSONObject, key: String): Int? =
            if (obj.has(key) && !obj.isNull(key)) obj.optInt(key) else null

        private fun optDoubleOrNull(obj: JSONObject, key: String): Double? =
            if (obj.has(key) && !obj.isNull(key)) obj.optDouble(key) else null

        // "id" is read with getString, so an entry without one throws. During the initial load
        // that exception reaches the runCatching around it, and the whole stored collection loads
        // as empty. Other missing text fields become "" or null, and a missing "created_at"
        // becomes 0.
        private fun parseList(obj: JSONObject): CustomList {
            // A missing "movies" array yields an empty list rather than an error; "series" below
            // is handled the same way.
            val movies = obj.optJSONArray("movies")?.let { arr ->
                (0 until arr.length()).map { i ->
                    val m = arr.getJSONObject(i)
                    Movie(
                        id = m.getString("id"),
                        name = m.optString("name", ""),
                        categoryId = m.optString("categoryId", ""),
                        posterUrl = m.optString("posterUrl", ""),
                        streamUrl = m.optString("streamUrl", ""),
                        rating = m.optString("rating", ""),
                        year = m.optString("year", ""),
                        tmdbRating = optDoubleOrNull(m, "tmdbRating"),
                        filmaffinityId = m.optString("filmaffinityId").takeIf { it.isNotBlank() },
                        filmaffinityRating = optDoubleOrNull(m, "filmaffinityRating"),
                        filmaffinityVotes = optIntOrNull(m, "filmaffinityVotes"),
                        overview = m.optString("overview").takeIf { it.isNotBlank() },
                    )
                }
            } ?: emptyList()
            val series = obj.optJSONArray("series")?.let { arr ->
                (0 until arr.length()).map { i ->
                    val s = arr.getJSONObject(i)
                    Series(
                        id = s.getString("id"),
                        name = s.optString("name", ""),
                        categoryId = s.optString("categoryId", ""),
                        posterUrl = s.optString("posterUrl", ""),
                        rating = s.optString("rating", ""),
                        year = s.optString("year", ""),
                        tmdbRating = optDoubleOrNull(s, "tmdbRating"),
                        filmaffinityId = s.optString("filmaffinityId").takeIf { it.isNotBlank() },
                        filmaffinityRating = optDoubleOrNull(s, "filmaffinityRating"),
                        filmaffinityVotes = optIntOrNull(s, "filmaffinityVotes"),
                        overview = s.optString("overview").takeIf { it.isNotBlank() },
                        seasonCount = optIntOrNull(s, "seasonCount"),
                        episodeCount = optIntOrNull(s, "episodeCount"),
                        lastSeason = optIntOrNull(s, "lastSeason"),
                    )
                }
            } ?: emptyList()
            return CustomList(
                id = obj.getString("id"),
                name = obj.optString("name", ""),
                createdAtMs = obj.optLong("created_at", 0),
                movies = movies,
                series = series,
            )
        }
    }

    /**
     * A missing "lists" key gives null, which orEmpty turns into an empty list. Malformed JSON or
     * a parse failure is caught and also yields an empty list.
     */
    private val lists = MutableStateFlow<List<CustomList>>(
        runCatching {
            prefs.getString("lists", null)?.let { json ->
                val arr = JSONArray(json)
                (0 until arr.length()).map { parseList(arr.getJSONObject(it)) }
            }.orEmpty()
        }.getOrDefault(emptyList())
    )
    /**
     * Read-only view for observers; only saveLists changes the underlying value.
     */
    override val listsFlow: StateFlow<List<CustomList>> = lists.asStateFlow()

    /**
     * Serializes the full collection on every call, so the cost grows with the total number of
     * lists and items.
     */
    fun saveLists(value: List<CustomList>) {
        val arr = JSONArray()
        value.forEach { list ->
            arr.put(JSONObject().apply {
                put("id", list.id)
                put("name", list.name)
                put("created_at", list.createdAtMs)
                put("movies", JSONArray().apply {
                    list.movies.forEach { m ->
                        put(JSONObject().apply {
                            put("id", m.id)
                            put("name", m.name)
                            put("categoryId", m.categoryId)
                            put("posterUrl", m.posterUrl)
                            put("streamUrl", m.streamUrl)
                            put("rating", m.rating)
                            put("year", m.year)
                            // Optional fields are written only when non-null, so parseList reads
                            // their absence back as null.
                            m.tmdbRating?.let { put("tmdbRating", it) }
                            m.filmaffinityId?.let { put("filmaffinityId", it) }
                            m.filmaffinityRating?.let { put("filmaffinityRating", it) }
                            m.filmaffinityVotes?.let { put("filmaffinityVotes", it) }
                            m.overview?.let { put("overview", it) }
                        })
                    }
                })
                put("series", JSONArray().apply {
                    list.series.forEach { s ->
                        put(JSONObject().apply {
                            put("id", s.id)
                            put("name", s.name)
                            put("categoryId", s.categoryId)
                            put("posterUrl", s.posterUrl)
                            put("rating", s.rating)
                            put("year", s.year)
                            s.tmdbRating?.let { put("tmdbRating", it) }
                            s.filmaffinityId?.let { put("filmaffinityId", it) }
                            s.filmaffinityRating?.let { put("filmaffinityRating", it) }
                            s.filmaffinityVotes?.let { put("filmaffinityVotes", it) }
                            s.overview?.let { put("overview", it) }
                            s.seasonCount?.let { put("seasonCount", it) }
                            s.episodeCount?.let { put("episodeCount", it) }
                            s.lastSeason?.let { put("lastSeason", it) }
                        })
                    }
                })
            })
        }
        // apply() writes to disk asynchronously, while the flow below updates immediately in the
        // same call.
        prefs.edit().putString("lists", arr.toString()).apply()
        lists.value = value
    }

    /**
     * Names are trimmed but not checked for duplicates. The new list gets a random UUID and goes
     * at the end. The id is returned so callers can add items to the new list.
     */
    override fun createList(name: String): String {
        val id = UUID.randomUUID().toString()
        val list = CustomList(id, name.trim(), System.currentTimeMillis(), emptyList(), emptyList())
        saveLists(lists.value + list)
        return id
    }

    override fun deleteList(listId: String) {
        // An unknown id leaves the collection unchanged, but it is still rewritten.
        saveLists(lists.value.filterNot { it.id == listId })
    }

    /**
     * Adding is a no-op when the target list already holds a movie with the same id. An unknown
     * listId changes nothing.
     */
    override fun addMovie(listId: String, movie: Movie) {
        saveLists(lists.value.map { list ->
            if (list.id != listId || list.movies.any { it.id == movie.id }) list
            else list.copy(movies = list.movies + movie)
        })
    }

    override fun removeMovie(listId: String, movieId: String) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list
            else list.copy(movies = list.movies.filterNot { it.id == movieId })
        })
    }

    override fun addSeries(listId: String, series: Series) {
        saveLists(lists.value.map { list ->
            if (list.id != listId || list.series.any { it.id == series.id }) list
            else list.copy(series = list.series + series)
        })
    }

    /**
     * Puts the series named in ids first, in that order, and keeps the rest in their old relative
     * order. Ids with no matching series are dropped. Example: series [A,B,C] with ids [C,X,A]
     * gives inOrder [C,A], remaining [B], and the result [C,A,B].
     */
    override fun reorderSeries(listId: String, ids: ArrayList<String>) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list
            else {
                val byId = list.series.associateBy { it.id }
                val inOrder = ids.mapNotNull { byId[it] }
                // `in` on the ArrayList is a linear scan for each series.
                val remaining = list.series.filterNot { it.id in ids }
                list.copy(series = inOrder + remaining)
            }
        })
    }

    /**
     * Empties only the series of the target list; its movies are kept.
     */
    override fun clearSeries(listId: String) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list else list.copy(series = emptyList())
        })
    }

    override fun removeSeries(listId: String, seriesId: String) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list
            else list.copy(series = list.series.filterNot { it.id == seriesId })
        })
    }

    /**
     * Same ordering rule as reorderSeries, applied to the list's movies.
     */
    override fun reorderMovies(listId: String, ids: ArrayList<String>) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list
            else {
                val byId = list.movies.associateBy { it.id }
                val inOrder = ids.mapNotNull { byId[it] }
                val remaining = list.movies.filterNot { it.id in ids }
                list.copy(movies = inOrder + remaining)
            }
        })
    }

    override fun clearMovies(listId: String) {
        saveLists(lists.value.map { list ->
            if (list.id != listId) list else list.copy(movies = emptyList())
        })
    }

    /**
     * Defaults to false (list view) when the flag was never set.
     */
    override fun isGridView(): Boolean = prefs.getBoolean("grid_view", false)

    /**
     * This change does not reach listsFlow; observers must call isGridView again.
     */
    override fun setGridView(value: Boolean) {
        prefs.edit().putBoolean("grid_view", value).apply()
    }
}
