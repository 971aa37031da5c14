/*
 * Persists a list of channel and programme-guide entry pairs as one JSON array in private
 * SharedPreferences and exposes the current list as a StateFlow. The cache is filled from
 * loadSchedules at construction. saveSchedules writes the array and then replaces the cached
 * value, so collectors see the new list at once.
 */
package app.sync

import android.content.Context
import app.model.Channel
import app.model.EpgEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class ScheduleStore(context: Context) : ItemStore {
    /**
     * Declared before scheduleCache because that initializer calls loadSchedules, which reads
     * prefs; swapping the two would reach a field that is not yet initialized.
     */
    private val prefs = context.getSharedPreferences("radiovision_epg_schedules", Context.MODE_PRIVATE)
    private val scheduleCache = MutableStateFlow<List<Pair<Channel, EpgEntry>>>(loadSchedules())
    override val scheduleFlow: StateFlow<List<Pair<Channel, EpgEntry>>> = scheduleCache.asStateFlow()

    override fun saveSchedules(entries: List<Pair<Channel, EpgEntry>>) {
        val arr = JSONArray()
        // Each pair becomes {"channel": {...}, "entry": {...}}, the shape loadSchedules reads
        // back.
        entries.forEach { (ch, entry) ->
            val obj = JSONObject()
            val chObj = JSONObject()
            chObj.put("id", ch.id)
            chObj.put("name", ch.name)
            chObj.put("categoryId", ch.categoryId)
            chObj.put("category", ch.category)
            chObj.put("logoUrl", ch.logoUrl)
            chObj.put("streamUrl", ch.streamUrl)
            chObj.put("epgChannelId", ch.epgChannelId)

            val entryObj = JSONObject()
            entryObj.put("channelId", entry.channelId)
            entryObj.put("title", entry.title)
            entryObj.put("startTimestamp", entry.startTimestamp)
            entryObj.put("stopTimestamp", entry.stopTimestamp)

            obj.put("channel", chObj)
            obj.put("entry", entryObj)
            arr.put(obj)
        }
        // apply writes in the background, so the stored string may briefly lag behind the cache,
        // which already holds the new entries.
        prefs.edit().putString("schedules", arr.toString()).apply()
        scheduleCache.value = entries
    }

    override fun loadSchedules(): List<Pair<Channel, EpgEntry>> {
        val raw = prefs.getString("schedules", null) ?: return emptyList()
        // Any parse error, such as a missing required key or a non-numeric timestamp, discards the
        // whole list rather than just the bad element.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { idx ->
                val obj = arr.getJSONObject(idx)
                val chObj = obj.optJSONObject("channel")
                val entryObj = obj.optJSONObject("entry")
                // An element lacking either the channel or the entry object is skipped; inside
                // them only epgChannelId may be absent.
                if (chObj != null && entryObj != null) {
                    val ch = Channel(
                        id = chObj.getString("id"),
                        name = chObj.getString("name"),
                        categoryId = chObj.getString("categoryId"),
                        category = chObj.getString("category"),
                        logoUrl = chObj.getString("logoUrl"),
                        streamUrl = chObj.getString("streamUrl"),
                        epgChannelId = chObj.optString("epgChannelId", "")
                    )
                    val entry = EpgEntry(
                        channelId = entryObj.getString("channelId"),
                        title = entryObj.getString("title"),
                        startTimestamp = entryObj.getLong("startTimestamp"),
                        stopTimestamp = entryObj.getLong("stopTimestamp")
                    )
                    ch to entry
                } else null
            }
        } catch (_: Exception) { emptyList() }
    }
}
