/*
 * Keeps user-made TV categories, each with an ordered channel list, as one JSON string in
 * SharedPreferences, and mirrors them in a StateFlow. Every mutation builds a new list from the
 * current flow value and passes it to saveCategories. That method serializes the whole list,
 * queues the write and then publishes the list. Loading happens once, at construction, and any
 * parse failure yields an empty list. A mutation that names an unknown category id leaves the data
 * unchanged but still rewrites it.
 */
package app.sync

import android.content.Context
import app.model.Channel2
import app.model.CustomTvCategory
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class CustomTvCategoryStore(context: Context) : RecordStore {

    private val prefs = context.getSharedPreferences("custom_tv_categories", Context.MODE_PRIVATE)

    /**
     * This is read synchronously during construction, so it relies on prefs being declared above
     * it, which Kotlin initializes first.
     */
    private val _categories = MutableStateFlow(loadCategories())
    override val categories: StateFlow<List<CustomTvCategory>> = _categories.asStateFlow()

    // ── CRUD categorías ───────────────────────────────────────────────────────

    override fun createCategory(name: String): String {
        // A fresh random UUID after a fixed prefix gives a distinct id on every call, so two
        // categories with the same name never collide.
        val id = "__custom__${UUID.randomUUID()}"
        val cat = CustomTvCategory(id, name.trim(), System.currentTimeMillis(), emptyList())
        // New categories go to the front of the list, so the newest is listed first.
        saveCategories(listOf(cat) + _categories.value)
        return id
    }

    override fun renameCategory(categoryId: String, name: String) {
        val updated = _categories.value.map {
            if (it.id == categoryId) it.copy(name = name.trim()) else it
        }
        saveCategories(updated)
    }

    override fun deleteCategory(categoryId: String) {
        saveCategories(_categories.value.filter { it.id != categoryId })
    }

    // ── Gestión de canales ────────────────────────────────────────────────────

    override fun addChannel(categoryId: String, channel: Channel2) {
        // Adding a channel whose id is already in the category does nothing. Otherwise the channel
        // is put first.
        val updated = _categories.value.map { cat ->
            if (cat.id == categoryId && cat.channels.none { it.id == channel.id }) {
                cat.copy(channels = listOf(channel) + cat.channels)
            } else cat
        }
        saveCategories(updated)
    }

    override fun removeChannel(categoryId: String, channelId: String) {
        val updated = _categories.value.map { cat ->
            if (cat.id == categoryId)
                // Removes every channel with that id. An unknown channel id leaves the list as it
                // was.
                cat.copy(channels = cat.channels.filter { it.id != channelId })
            else cat
        }
        saveCategories(updated)
    }

    /**
     * Channels named in orderedIds come first, in that order, and unknown ids are dropped.
     * Unlisted channels keep their relative order at the end. Example: channels [a,b,c] with
     * orderedIds [c,x,a] gives reordered [c,a] and remaining [b], so the result is [c,a,b].
     */
    override fun reorderChannels(categoryId: String, orderedIds: List<String>) {
        val updated = _categories.value.map { cat ->
            if (cat.id == categoryId) {
                val byId = cat.channels.associateBy { it.id }
                val reordered = orderedIds.mapNotNull { byId[it] }
                val remaining = cat.channels.filterNot { it.id in orderedIds }
                cat.copy(channels = reordered + remaining)
            } else cat
        }
        saveCategories(updated)
    }

    // ── Persistencia ──────────────────────────────────────────────────────────

    companion object {
        /**
         * Reads back the shape written by saveCategories. Category and channel ids use getString,
         * which throws when the key is missing, and the catch in loadCategories then discards
         * every category. Other fields default to an empty string or 0.
         */
        private fun parseCategory(obj: JSONObject): CustomTvCategory {
            val channels = obj.optJSONArray("channels")?.let { ch ->
                (0 until ch.length()).map { j ->
                    val c = ch.getJSONObject(j)
                    Channel2(
                        id          = c.getString("id"),
                        name        = c.optString("name", ""),
                        categoryId  = c.optString("categoryId", ""),
                        category    = c.optString("category", ""),
                        logoUrl     = c.optString("logoUrl", ""),
                        streamUrl   = c.optString("streamUrl", ""),
                        epgChannelId = c.optString("epgChannelId", ""),
                    )
                }
            } ?: emptyList()
            return CustomTvCategory(
                id          = obj.getString("id"),
                name        = obj.optString("name", ""),
                createdAtMs = obj.optLong("created_at", 0L),
                channels    = channels,
            )
        }
    }

    private fun loadCategories(): List<CustomTvCategory> {
        return try {
            // A missing key, as before the first save, returns an empty list without parsing.
            val json = prefs.getString("categories", null) ?: return emptyList()
            val arr = JSONArray(json)
            (0 until arr.length()).map { parseCategory(arr.getJSONObject(it)) }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Replaces the whole stored list. apply() queues the disk write asynchronously, and the
     * StateFlow updates right after, on the caller's thread.
     */
    fun saveCategories(updated: List<CustomTvCategory>) {
        prefs.edit().putString(
            "categories",
            JSONArray().apply {
                updated.forEach { cat ->
                    put(JSONObject().apply {
                        put("id", cat.id)
                        put("name", cat.name)
                        // The key is created_at, which is the key parseCategory reads into
                        // createdAtMs.
                        put("created_at", cat.createdAtMs)
                        put(
                            "channels",
                            JSONArray().apply {
                                cat.channels.forEach { ch ->
                                    put(JSONObject().apply {
                                        put("id",         ch.id)
                                        put("name",       ch.name)
                                        put("categoryId", ch.categoryId)
                                        put("category",   ch.category)
                                        put("logoUrl",    ch.logoUrl)
                                        put("streamUrl",  ch.streamUrl)
                                        put("epgChannelId", ch.epgChannelId)
                                    })
                                }
                            }
                        )
                    })
                }
            }.toString()
        ).apply()
        _categories.value = updated
    }
}
