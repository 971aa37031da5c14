/*
 * A click handler for a picked channel. When a target channel is chosen for the channel given at
 * construction, it saves the target's id as that channel's redirect entry in the preference store,
 * or removes the entry if the target has no id. It then publishes the target's name to the shared
 * state and resets the picker state to null.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import fenravia.RedirectConfigStore
import app.model.Channel2

class ChannelPickHandler(
    private val prefs: RedirectConfigStore,
    private val channel: Channel2,
    private val selectedChannelName: MutableState<String?>,
    private val pickerState: MutableState<Channel2?>,
    private val kind: Int
) : (Channel2) -> Unit {
    /**
     * The parameter is the picked target, while this.channel is the source whose redirect is being
     * set. The same key from redirectKey of the source id is used whether storing or removing.
     */
    override fun invoke(channel: Channel2) {
        when (this.kind) {
            0 -> {
                val id = this.channel.id
                val targetId: String? = channel.id
                val editor = this.prefs.prefs.edit()
                // A target with a null id clears any existing redirect for the source instead of
                // storing a null value.
                if (targetId == null) {
                    editor.remove(RedirectConfigStore.redirectKey(id))
                } else {
                    editor.putString(RedirectConfigStore.redirectKey(id), targetId)
                }
                editor.apply()
                // The UI states are updated only after apply has been called on the edit.
                this.selectedChannelName.value = channel.name
                this.pickerState.value = null
            }
            else -> {
                val id = this.channel.id
                val targetId: String? = channel.id
                val editor = this.prefs.prefs.edit()
                if (targetId == null) {
                    editor.remove(RedirectConfigStore.redirectKey(id))
                } else {
                    editor.putString(RedirectConfigStore.redirectKey(id), targetId)
                }
                editor.apply()
                this.selectedChannelName.value = channel.name
                this.pickerState.value = null
            }
        }
    }
}
