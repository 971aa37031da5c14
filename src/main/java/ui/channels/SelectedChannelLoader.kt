/*
 * Reads stored settings for the channel in channelState: its enabled_ flag, which is false when
 * absent or when there is no channel, and the name of the category whose id is stored under
 * redirectKey, which is null when either is missing.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import fenravia.RedirectConfigStore
import app.catalog.ChannelsViewModel
import app.model.Channel2

class SelectedChannelLoader(
    private val channelState: MutableState<Channel2?>,
    private val prefs: RedirectConfigStore,
    private val enabledState: MutableState<Boolean>,
    private val resolver: ChannelsViewModel,
    private val nameState: MutableState<String?>
) {
    suspend fun load() {
        val id = channelState.value?.id
        enabledState.value = id != null && prefs.prefs.getBoolean("enabled_" + id, false)
        if (id == null) {
            nameState.value = null
        } else {
            val pin = prefs.prefs.getString(RedirectConfigStore.redirectKey(id), null)
            if (pin == null) {
                nameState.value = null
            } else {
                val catId = pin
                // The stored value is a category id; if loadCategory finds no category for it, the
                // name stays null.
                val c = resolver.loadCategory(catId)
                nameState.value = c?.name
            }
        }
    }
}
