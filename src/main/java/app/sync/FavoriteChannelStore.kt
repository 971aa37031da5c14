/*
 * Keeps the favorite channels as one JSON array string in private shared preferences. Every change
 * reads the whole list through getChannels, edits it in memory and writes it all back through
 * saveChannels, which serializes with serializeChannels.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.Channel2
import org.json.JSONArray
import org.json.JSONObject

class FavoriteChannelStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("radiovision_favorites", Context.MODE_PRIVATE)

    fun getChannels(): List<Channel2> {
        // A missing key reads as an empty array, so a fresh store gives an empty list.
        val raw = prefs.getString("channels", "[]") ?: "[]"
        return try {
            val array = JSONArray(raw)
            (0 until array.length()).map { i ->
                val obj = array.getJSONObject(i)
                // A missing id, name, category, logoUrl or streamUrl throws, and the catch turns
                // any such error into an empty list; categoryId and epgChannelId fall back to a
                // default when absent.
                Channel2(
                    id = obj.getString("id"),
                    name = obj.getString("name"),
                    categoryId = obj.optString("categoryId", ""),
                    category = obj.getString("category"),
                    logoUrl = obj.getString("logoUrl"),
                    streamUrl = obj.getString("streamUrl"),
                    epgChannelId = obj.optString("epgChannelId", ""),
                )
            }
        } catch (e: Exception) { emptyList() }
    }

    fun saveChannels(channels: List<Channel2>) {
        prefs.edit().putString("channels", serializeChannels(channels)).apply()
    }

    /**
     * Parses the stored list again on every call.
     */
    fun isFavorite(channelId: String): Boolean = getChannels().any { it.id == channelId }

    fun removeChannel(channelId: String) {
        val updated = getChannels().filter { it.id != channelId }
        saveChannels(ArrayList(updated))
    }

    fun addChannel(channel: Channel2) {
        val current = ArrayList(getChannels())
        // A channel whose id is already stored is ignored, so nothing is written.
        if (current.none { it.id == channel.id }) {
            current.add(channel)
            saveChannels(current)
        }
    }

    companion object {
        /**
         * Writes all seven fields, including the optional ones, in the shape getChannels reads
         * back.
         */
        fun serializeChannels(channels: List<Channel2>): String {
            val array = JSONArray()
            for (channel in channels) {
                val obj = JSONObject()
                obj.put("id", channel.id)
                obj.put("name", channel.name)
                obj.put("categoryId", channel.categoryId)
                obj.put("category", channel.category)
                obj.put("logoUrl", channel.logoUrl)
                obj.put("streamUrl", channel.streamUrl)
                obj.put("epgChannelId", channel.epgChannelId)
                array.put(obj)
            }
            return array.toString()
        }
    }
}
