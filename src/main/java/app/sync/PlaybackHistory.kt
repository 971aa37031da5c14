/*
 * Keeps a newest-first playback history as one JSON array string under "items" in
 * SharedPreferences and exposes it as a StateFlow. The flow starts from the stored JSON, parsed at
 * construction. addItem removes any entry with the same key, stamps the current time, puts the
 * item first and caps the list at 120. It then writes the JSON and publishes the new list.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.ItemType
import app.model.PlaybackHistoryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class PlaybackHistory(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("playback_history", Context.MODE_PRIVATE)

    /**
     * loadHistory runs during construction and reads prefs, so prefs must stay declared above this
     * property.
     */
    private val historyState = MutableStateFlow<List<PlaybackHistoryItem>>(loadHistory())
    val history: StateFlow<List<PlaybackHistoryItem>> = historyState.asStateFlow()

    private fun loadHistory(): List<PlaybackHistoryItem> {
        return try {
            // A missing key gives an empty history. Malformed JSON or an entry without "id"
            // throws, and the catch below turns that into an empty history as a whole.
            val json = prefs.getString("items", null) ?: return emptyList()
            val arr = JSONArray(json)
            (0 until arr.length()).mapNotNull { i ->
                val obj = arr.getJSONObject(i)
                // Entries with an unknown type are skipped.
                val type = try {
                    // valueOf throws for a name that is not an ItemType constant, and getString
                    // throws when "type" is missing; both cases become null.
                    ItemType.valueOf(obj.getString("type"))
                } catch (_: Throwable) {
                    null
                } ?: return@mapNotNull null
                PlaybackHistoryItem(
                    id = obj.getString("id"),
                    type = type,
                    title = obj.optString("title", ""),
                    subtitle = obj.optString("subtitle", ""),
                    imageUrl = obj.optString("imageUrl", ""),
                    streamUrl = obj.optString("streamUrl", ""),
                    watchedAtMs = obj.optLong("watchedAtMs", 0L),
                    seriesName = obj.optString("seriesName").let { if (it.isBlank()) null else it },
                    episodeLabel = obj.optString("episodeLabel")
                        .let { if (it.isBlank()) null else it },
                    seriesId = obj.optString("seriesId").let { if (it.isBlank()) null else it }
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun addItem(item: PlaybackHistoryItem) {
        val current = historyState.value
        // Two episodes with seriesId "s1" both key as "SERIES:s1", so the older entry is dropped.
        val updated = current.filterNot { itemKey(it) == itemKey(item) }
            .toMutableList()
        // Any watchedAtMs on the passed item is ignored and replaced by the current time.
        val newWatchedAtMs = System.currentTimeMillis()
        updated.add(
            0, item.copy(
                watchedAtMs = newWatchedAtMs
            )
        )

        // The list is newest first, so a 121st entry is the oldest and is dropped.
        val trimmed = updated.take(120)
        val arr = JSONArray()
        trimmed.forEach { entry ->
            val obj = JSONObject()
            obj.put("id", entry.id)
            obj.put("type", entry.type.name)
            obj.put("title", entry.title)
            obj.put("subtitle", entry.subtitle)
            obj.put("imageUrl", entry.imageUrl)
            obj.put("streamUrl", entry.streamUrl)
            obj.put("watchedAtMs", entry.watchedAtMs)
            entry.seriesName?.let { obj.put("seriesName", it) }
            entry.episodeLabel?.let { obj.put("episodeLabel", it) }
            entry.seriesId?.let { obj.put("seriesId", it) }
            arr.put(obj)
        }
        prefs.edit().putString("items", arr.toString()).apply()
        historyState.value = trimmed
    }

    companion object {
        // Series episodes share one entry per series.
        private fun itemKey(item: PlaybackHistoryItem): String {
            // A series item with a null seriesId falls back to its id.
            return if (item.type == ItemType.SERIES) {
                "${item.type.name}:${item.seriesId ?: item.id}"
            } else {
                "${item.type.name}:${item.id}"
            }
        }
    }
}
