/*
 * Keeps the set of hidden channel ids in private SharedPreferences as one "|||"-joined string and
 * mirrors it in a StateFlow for observers. Each change copies the current set, edits the copy and
 * saves it, which writes the preferences and then replaces the flow value.
 */
package app.sync

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HiddenChannelStore(context: Context) : ContentDao {
    private val prefs = context.getSharedPreferences("radiovision_hidden_channels", Context.MODE_PRIVATE)
    private val _hiddenChannelIds = MutableStateFlow(loadChannelIds())
    private val hiddenChannelIds = _hiddenChannelIds.asStateFlow()
    override fun observeItems(): StateFlow<Set<String>> = hiddenChannelIds

    /**
     * Checks the in-memory set, not the preferences.
     */
    override fun isCached(channelId: String): Boolean = channelId in _hiddenChannelIds.value

    // Ids are stored as one string joined by "|||"
    private fun loadChannelIds(): Set<String> {
        val raw = prefs.getString("hidden_channel_ids", "").orEmpty()
        return if (raw.isBlank()) emptySet() else raw.split("|||").toSet()
    }

    private fun saveChannelIds(ids: Set<String>) {
        prefs.edit().putString("hidden_channel_ids", ids.joinToString("|||")).apply()
        _hiddenChannelIds.value = ids
    }

    override fun setFlag(channelId: String, flag: Boolean) {
        val next = _hiddenChannelIds.value.toMutableSet()
        if (flag) next.add(channelId) else next.remove(channelId)
        saveChannelIds(next)
    }

    /**
     * Removes the given ids from the hidden set, so those channels become visible.
     */
    override fun insertAll(items: ArrayList<String>) {
        val next = _hiddenChannelIds.value.toMutableSet()
        next.removeAll(items.toSet())
        saveChannelIds(next)
    }

    /**
     * Adds every given id to the hidden set; an id already present stays there only once.
     */
    override fun insertCategories(channelIds: List<String>) {
        val next = _hiddenChannelIds.value.toMutableSet()
        next.addAll(channelIds)
        saveChannelIds(next)
    }
}
