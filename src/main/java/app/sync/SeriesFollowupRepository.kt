/*
 * Stores followed series as a JSON array string in private SharedPreferences and exposes them as a
 * StateFlow list. The flow is seeded from prefs at construction. Every change builds a new list
 * from the flow's current value and passes it to saveSeries, which serializes, queues the write
 * and publishes. readSeries and parseSeries reverse that path.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.Series
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class SeriesFollowupRepository(context: Context) : LocalStore {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("series_followups", Context.MODE_PRIVATE)

    /**
     * Runs readSeries during construction, so prefs must be declared above this property.
     */
    private val seriesState =
        MutableStateFlow<List<Series>>(readSeries())

    override fun getSeriesFlow(): StateFlow<List<Series>> = seriesState.asStateFlow()

    override fun addSeries(series: Series) {
        // Any entry with the same id is dropped first, so re-adding replaces it and moves it to
        // the end.
        val current = seriesState.value.filter { it.id != series.id }
        saveSeries(current + series)
    }

    override fun remove(seriesId: String) {
        val updated = seriesState.value.filterNot { it.id == seriesId }
        saveSeries(updated)
    }

    /** A series that isn't followed is left alone. */
    override fun updateWatchedEpisodes(seriesId: String, watchedCount: Int) {
        if (seriesState.value.none { it.id == seriesId }) return
        // The watched count is stored in the episodeCount field.
        saveSeries(seriesState.value.map { if (it.id == seriesId) it.copy(episodeCount = watchedCount) else it })
    }

    /**
     * Public, so callers can replace the whole list; the flow is updated even before apply reaches
     * disk.
     */
    fun saveSeries(series: List<Series>) {
        val array = JSONArray()
        series.forEach { item ->
            val obj = JSONObject()
            obj.put("id", item.id)
            obj.put("name", item.name)
            obj.put("categoryId", item.categoryId)
            obj.put("posterUrl", item.posterUrl)
            obj.put("rating", item.rating)
            obj.put("year", item.year)
            // Optional fields are written only when non-null; parseSeries reads an absent key back
            // as null.
            item.tmdbRating?.let { obj.put("tmdbRating", it.toDouble()) }
            item.overview?.let { obj.put("overview", it) }
            item.seasonCount?.let { obj.put("seasonCount", it) }
            item.episodeCount?.let { obj.put("episodeCount", it) }
            item.lastSeason?.let { obj.put("lastSeason", it) }
            array.put(obj)
        }
        prefs.edit().putString("series", array.toString()).apply()
        seriesState.value = series
    }

    private fun readSeries(): List<Series> {
        // With nothing stored yet, the list starts empty.
        val stored = prefs.getString("series", null) ?: return emptyList()
        return try {
            val array = JSONArray(stored)
            buildList {
                for (i in 0 until array.length()) {
                    add(parseSeries(array.getJSONObject(i)))
                }
            }
        } catch (error: Exception) {
            // Any malformed entry discards the whole list, and the next save overwrites what was
            // stored.
            emptyList()
        }
    }

    companion object {
        private fun parseSeries(obj: JSONObject): Series = Series(
            id = obj.getString("id"),
            name = obj.optString("name", ""),
            categoryId = obj.optString("categoryId", ""),
            posterUrl = obj.optString("posterUrl", ""),
            rating = obj.optString("rating", ""),
            year = obj.optString("year", ""),
            tmdbRating = if (obj.has("tmdbRating") && !obj.isNull("tmdbRating")) obj.optDouble("tmdbRating") else null,
            overview = obj.optString("overview").takeIf { it.isNotBlank() },
            seasonCount = if (obj.has("seasonCount") && !obj.isNull("seasonCount")) obj.optInt("seasonCount") else null,
            episodeCount = if (obj.has("episodeCount") && !obj.isNull("episodeCount")) obj.optInt("episodeCount") else null,
            lastSeason = if (obj.has("lastSeason") && !obj.isNull("lastSeason")) obj.optInt("lastSeason") else null
        )
    }
}
