/*
 * Keeps watch progress in one SharedPreferences file in two forms: a JSON array under items,
 * newest first with one entry per progressKey, and two slots of prefixed flat keys, movie_* and
 * series_*, that hold the latest movie and series. save, remove and clearSeries update both forms,
 * and getAll reads the array but falls back to the slots when the array is absent, unreadable or
 * empty. saveAll rebuilds the file from a given list, while clear empties it except for the
 * movie_first flag. Because progressKey groups a series by seriesId, the episodes of one series
 * share a single entry.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.ContentType
import app.model.WatchProgress
import org.json.JSONArray
import org.json.JSONObject

class WatchProgressStore(context: Context) : ProgressRepository {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("watch_progress", 0)

    /**
     * Reads the movie slot, not the items array, and returns null when the slot is empty or holds
     * an unknown type name.
     */
    override fun getMovie(): WatchProgress? {
        return readEntry(prefs, "movie")
    }

    override fun getSeries(): WatchProgress? {
        return readEntry(prefs, "series")
    }

    /**
     * Drops any entry with the same progressKey, puts progress first and overwrites the slot for
     * its type. For example, [SERIES:s1, MOVIE:m9] plus a newer episode of s1 becomes [that
     * episode, MOVIE:m9].
     */
    override fun save(progress: WatchProgress) {
        val seriesId = progress.seriesId

        val type = progress.type

        val all = getAll()
        val items = ArrayList<WatchProgress>()
        for (next in all) {
            if (progressKey(next) != progressKey(progress)) {
                items.add(next)
            }
        }
        val reordered = ArrayList(items)
        reordered.add(0, progress)
        saveItems(reordered)
        // Every type other than MOVIE, SERIES included, goes to the series slot.
        val entryKey = if (type == ContentType.MOVIE) "movie" else "series"
        // putString with a null value removes the key, so a null seriesName or episodeLabel clears
        // the value left by the previous item.
        val editor = prefs.edit().putString(entryKey + "_id", progress.id).putString(entryKey + "_type", type.name).putString(entryKey + "_title", progress.title).putString(entryKey + "_poster", progress.posterUrl).putString(entryKey + "_stream", progress.streamUrl).putLong(entryKey + "_progress_ms", progress.progressMs).putLong(entryKey + "_duration_ms", progress.durationMs).putString(entryKey + "_series_name", progress.seriesName).putString(entryKey + "_episode_label", progress.episodeLabel)
        if (seriesId != null) {
            editor.putString(entryKey + "_series_id", seriesId).apply()
            return
        }
        // Removing the old series id stops a movie, or an episode without a seriesId, from
        // inheriting the previous one.
        editor.remove(entryKey + "_series_id").apply()
    }

    /**
     * Filters the entry out of the list, then empties the movie or series slot only when that slot
     * holds the same progressKey; a slot that shows another item is kept.
     */
    override fun remove(progress: WatchProgress) {
        val all = getAll()
        val items = ArrayList<WatchProgress>()
        for (next in all) {
            if (progressKey(next) != progressKey(progress)) {
                items.add(next)
            }
        }
        saveItems(items)
        val type = progress.type
        if (type == ContentType.MOVIE) {
            val movie = getMovie()
            if (movie != null && progressKey(movie) == progressKey(progress)) {
                // The slot is read before its keys are removed, so its key can still filter the
                // list afterwards.
                val currentMovie = getMovie()
                val edit = prefs.edit()
                val editor = edit.remove("movie_id")
                editor.remove("movie_type")
                editor.remove("movie_title")
                editor.remove("movie_poster")
                editor.remove("movie_stream")
                editor.remove("movie_progress_ms")
                editor.remove("movie_duration_ms")
                editor.remove("movie_series_name")
                editor.remove("movie_episode_label")
                editor.remove("movie_series_id")
                editor.apply()
                if (currentMovie != null) {
                    val remaining = getAll()
                    val kept = ArrayList<WatchProgress>()
                    for (entry in remaining) {
                        if (progressKey(entry) != progressKey(currentMovie)) {
                            kept.add(entry)
                        }
                    }
                    saveItems(kept)
                    return
                }
                return
            }
            return
        }
        // clearSeries empties the series slot and also filters the list by that slot's key.
        if (type == ContentType.SERIES) {
            val series = getSeries()
            if (series != null && progressKey(series) == progressKey(progress)) {
                clearSeries()
            }
        }
    }

    /**
     * Empties the series slot, then drops the list entry with the slot's progressKey; when no slot
     * is stored, the list is left as it is.
     */
    override fun clearSeries() {
        val series = getSeries()
        val edit = prefs.edit()
        val editor = edit.remove("series_id")
        editor.remove("series_type")
        editor.remove("series_title")
        editor.remove("series_poster")
        editor.remove("series_stream")
        editor.remove("series_progress_ms")
        editor.remove("series_duration_ms")
        editor.remove("series_series_name")
        editor.remove("series_episode_label")
        editor.remove("series_series_id")
        editor.apply()
        if (series != null) {
            val all = getAll()
            val items = ArrayList<WatchProgress>()
            for (next in all) {
                if (progressKey(next) != progressKey(series)) {
                    items.add(next)
                }
            }
            saveItems(items)
        }
    }

    /**
     * Returns true when the flag was never written.
     */
    override fun isMovieFirst(): Boolean {
        return prefs.getBoolean("movie_first", true)
    }

    /**
     * SharedPreferences applies clear() before the puts of the same edit, so movie_first survives
     * while items and both slots are erased.
     */
    override fun clear() {
        val movieFirst = prefs.getBoolean("movie_first", true)
        val edit = prefs.edit()
        edit.clear()
        edit.putBoolean("movie_first", movieFirst).apply()
    }

    /**
     * Replaces the whole file: items is written in the given order without deduplication, and each
     * slot is rebuilt from the first movie and the first series in list; a type missing from list
     * leaves its slot empty after the clear.
     */
    fun saveAll(list: List<WatchProgress>, movieFirst: Boolean) {
        val edit = prefs.edit()
        val editor = edit.clear().putBoolean("movie_first", movieFirst)
        val jsonArray = JSONArray()
        for (watchProgress in list) {
            jsonArray.put(toJson(watchProgress))
        }
        editor.putString("items", jsonArray.toString())
        var firstMovie: WatchProgress? = null
        val iterator = list.iterator()
        while (true) {
            if (iterator.hasNext()) {
                val next = iterator.next()
                if (next.type == ContentType.MOVIE) {
                    firstMovie = next
                    break
                }
            } else {
                firstMovie = null
                break
            }
        }
        if (firstMovie != null) {
            writeEntry(editor, "movie", firstMovie)
        }
        var firstSeries: WatchProgress? = null
        val seriesIterator = list.iterator()
        while (true) {
            if (seriesIterator.hasNext()) {
                val next = seriesIterator.next()
                if (next.type == ContentType.SERIES) {
                    firstSeries = next
                    break
                }
            } else {
                firstSeries = null
                break
            }
        }
        if (firstSeries != null) {
            writeEntry(editor, "series", firstSeries)
        }
        editor.apply()
    }

    /**
     * Rewrites only the items array; callers update the slots themselves.
     */
    fun saveItems(list: ArrayList<WatchProgress>) {
        val jsonArray = JSONArray()
        for (next in list) {
            jsonArray.put(toJson(next))
        }
        val edit = prefs.edit()
        edit.putString("items", jsonArray.toString()).apply()
    }

    /**
     * Parses the items array and keeps the first entry per progressKey; when nothing usable is
     * parsed, it returns the series and movie slots instead, at most two items.
     */
    override fun getAll(): ArrayList<WatchProgress> {
        var items: List<WatchProgress>? = null
        val stored: String? = prefs.getString("items", null)
        if (stored != null) {
            try {
                val jsonArray = JSONArray(stored)
                val parsed = ArrayList<WatchProgress>()
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // An entry with an unknown type name is skipped without affecting the rest.
                    val type = runCatching { ContentType.valueOf(jsonObject.getString("type")) } .getOrNull()
                    if (type != null) {
                        // getString throws for a missing id, and any exception discards the whole
                        // parsed array, leaving items null so the slots are used.
                        val id = jsonObject.getString("id")
                        // optString gives an empty string for a missing key, so absent or blank
                        // optional fields come back as null.
                        parsed.add(
                            WatchProgress(
                                id,
                                type,
                                jsonObject.optString("title", ""),
                                jsonObject.optString("posterUrl", ""),
                                jsonObject.optString("streamUrl", ""),
                                jsonObject.optLong("progressMs", 0L),
                                jsonObject.optLong("durationMs", 0L),
                                jsonObject.optString("seriesName").takeIf { it.isNotBlank() },
                                jsonObject.optString("episodeLabel").takeIf { it.isNotBlank() },
                                jsonObject.optString("seriesId").takeIf { it.isNotBlank() },
                            ),
                        )
                    }
                }
                items = parsed
            } catch (e: Exception) {
            }
            // A duplicate progressKey keeps only its earliest position in the array.
            if (items != null && items.isNotEmpty()) {
                val seenKeys = HashSet<String>()
                val unique = ArrayList<WatchProgress>()
                for (watchProgress in items) {
                    if (seenKeys.add(progressKey(watchProgress))) {
                        unique.add(watchProgress)
                    }
                }
                return unique
            }
        }
        // The series slot comes before the movie slot here.
        val series = getSeries()
        val movie = getMovie()
        return ArrayList(listOfNotNull(series, movie))
    }

    companion object {
        /**
         * Series are keyed by seriesId when it is set: id e5 with seriesId s1 gives SERIES:s1, a
         * movie with id m9 gives MOVIE:m9, and a series entry without a seriesId falls back to its
         * id.
         */
        fun progressKey(progress: WatchProgress): String {
            if (progress.type != ContentType.SERIES) {
                return progress.type.name + ":" + progress.id
            }
            val seriesId: String? = progress.seriesId
            return progress.type.name + ":" + (seriesId ?: progress.id)
        }

        /**
         * Null optional fields are left out, and getAll turns absent ones back into null.
         */
        fun toJson(progress: WatchProgress): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("id", progress.id)
            jsonObject.put("type", progress.type.name)
            jsonObject.put("title", progress.title)
            jsonObject.put("posterUrl", progress.posterUrl)
            jsonObject.put("streamUrl", progress.streamUrl)
            jsonObject.put("progressMs", progress.progressMs)
            jsonObject.put("durationMs", progress.durationMs)
            val seriesName: String? = progress.seriesName
            if (seriesName != null) {
                jsonObject.put("seriesName", seriesName)
            }
            val episodeLabel: String? = progress.episodeLabel
            if (episodeLabel != null) {
                jsonObject.put("episodeLabel", episodeLabel)
            }
            val seriesId: String? = progress.seriesId
            if (seriesId != null) {
                jsonObject.put("seriesId", seriesId)
            }
            return jsonObject
        }

        /**
         * Returns null unless an id and a known type name are stored; missing text fields read as
         * empty strings and missing optional fields as null.
         */
        fun readEntry(preferences: SharedPreferences, key: String): WatchProgress? {
            val id = preferences.getString(key + "_id", null) ?: return null
            val typeName = preferences.getString(key + "_type", null) ?: return null
            val type = runCatching { ContentType.valueOf(typeName) } .getOrNull()
            if (type == null) {
                return null
            }
            val storedTitle = preferences.getString(key + "_title", "") ?: ""
            val title = storedTitle

            val storedPoster = preferences.getString(key + "_poster", "") ?: ""
            val poster = storedPoster

            val stream = preferences.getString(key + "_stream", "") ?: ""
            return WatchProgress(
                id = id,
                type = type,
                title = title,
                posterUrl = poster,
                streamUrl = stream,
                progressMs = preferences.getLong(key + "_progress_ms", 0L),
                durationMs = preferences.getLong(key + "_duration_ms", 0L),
                seriesName = preferences.getString(key + "_series_name", null),
                episodeLabel = preferences.getString(key + "_episode_label", null),
                seriesId = preferences.getString(
                    key + "_series_id",
                    null
                )
            )
        }

        /**
         * Only stages changes in the caller's editor; saveAll applies them once, after both slots
         * are written.
         */
        fun writeEntry(editor: SharedPreferences.Editor, key: String, progress: WatchProgress) {
            editor.putString(key + "_id", progress.id)
            editor.putString(key + "_type", progress.type.name)
            editor.putString(key + "_title", progress.title)
            editor.putString(key + "_poster", progress.posterUrl)
            editor.putString(key + "_stream", progress.streamUrl)
            editor.putLong(key + "_progress_ms", progress.progressMs)
            editor.putLong(key + "_duration_ms", progress.durationMs)
            editor.putString(key + "_series_name", progress.seriesName)
            editor.putString(key + "_episode_label", progress.episodeLabel)
            val seriesId: String? = progress.seriesId
            if (seriesId != null) {
                editor.putString(key + "_series_id", seriesId)
                return
            }
            editor.remove(key + "_series_id")
        }
    }
}
