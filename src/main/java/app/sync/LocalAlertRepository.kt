/*
 * Keeps a list of availability alerts as one JSON array string in a private SharedPreferences
 * file, and mirrors that list in a StateFlow for observers. Every list change goes through
 * replaceLibrary, which saves the JSON and then pushes the new list to the flow. The same file
 * also holds three boolean flags behind the store's setter and getter methods. setShowHidden pairs
 * with isLibraryEmpty, setLibrarySorted with isRefreshing, and setCompactView with isLoaded.
 */
package app.sync

import android.content.Context
import app.model.AvailabilityAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class LocalAlertRepository(context: Context) : CatalogLibraryStore {
    private val prefs = context.getSharedPreferences("radiovision_availability_alerts", Context.MODE_PRIVATE)
    /**
     * This reads the saved list while the object is being built, so it relies on prefs being
     * declared and set up above it.
     */
    private val alertsFlowSource = MutableStateFlow(getLibraryItems())
    private val stateFlow: StateFlow<List<AvailabilityAlert>> = alertsFlowSource.asStateFlow()

    override fun observeLibrary(): StateFlow<List<AvailabilityAlert>> = stateFlow

    override fun replaceLibrary(list: List<AvailabilityAlert>) {
        val json = JSONArray()
        list.forEach { alert ->
            json.put(
                JSONObject()
                    .put("tmdbId", alert.tmdbId)
                    .put("type", alert.type)
                    .put("title", alert.title)
                    .put("posterUrl", alert.posterUrl)
                    .put("year", alert.year),
            )
        }
        prefs.edit().putString("alerts", json.toString()).apply()
        // The flow gets the list that was passed in, not a copy re-read from storage.
        alertsFlowSource.value = list
    }

    override fun setLibraryItem(alert: AvailabilityAlert) {
        val tmdbId = alert.tmdbId
        val type = alert.type
        val current = getLibraryItems()
        // Toggles an alert by its tmdbId and type pair. For example, given [(5,"movie")], passing
        // (5,"movie") leaves an empty list. Passing (5,"tv") gives [(5,"tv"),(5,"movie")], with
        // the new alert first.
        if (current.any { it.tmdbId == tmdbId && it.type == type }) {
            replaceLibrary(current.filterNot { it.tmdbId == tmdbId && it.type == type })
        } else {
            replaceLibrary(listOf(alert) + current)
        }
    }

    override fun isLibraryEmpty(): Boolean = prefs.getBoolean("genres_list_view", false)

    override fun getLibraryItems(): List<AvailabilityAlert> {
        // If nothing has been saved yet, the result is an empty list.
        val raw = prefs.getString("alerts", null) ?: return emptyList()
        return try {
            val array = JSONArray(raw)
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { obj ->
                    val tmdbId = obj.optInt("tmdbId", 0)
                    val type = obj.optString("type", "")
                    val title = obj.optString("title", "")
                    // Entries with tmdbId 0 or a blank type are dropped. In kept entries, a
                    // missing title, posterUrl or year becomes "".
                    if (tmdbId == 0 || type.isBlank()) null else AvailabilityAlert(
                        tmdbId = tmdbId,
                        type = type,
                        title = title,
                        posterUrl = obj.optString("posterUrl", ""),
                        year = obj.optString("year", ""),
                    )
                }
            }
        } catch (_: Exception) {
            // Unreadable JSON yields an empty list instead of throwing.
            emptyList()
        }
    }

    override fun isRefreshing(): Boolean = prefs.getBoolean("avisos_movies_grid_view", false)

    override fun isLoaded(): Boolean = prefs.getBoolean("avisos_series_grid_view", false)

    override fun setShowHidden(hidden: Boolean) {
        prefs.edit().putBoolean("genres_list_view", hidden).apply()
    }

    override fun setLibrarySorted(ascending: Boolean) {
        prefs.edit().putBoolean("avisos_movies_grid_view", ascending).apply()
    }

    override fun setCompactView(enabled: Boolean) {
        prefs.edit().putBoolean("avisos_series_grid_view", enabled).apply()
    }
}
