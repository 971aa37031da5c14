/*
 * Serves as a Boolean callback that updates the in-memory enabled state at once and saves the
 * value under the per-channel key "enabled_<id>", using apply so the write does not block the
 * caller.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import fenravia.RedirectConfigStore
import app.model.Channel2

internal class ChannelToggleHandler(
    private val preferences: RedirectConfigStore,
    private val channel: Channel2,
    private val enabledState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        enabledState.value = value
        preferences.prefs.edit().putBoolean("enabled_${channel.id}", value).apply()
    }
}
