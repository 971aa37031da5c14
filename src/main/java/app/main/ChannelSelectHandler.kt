/*
 * A function object that handles a chosen live channel. It reads the license state on each call.
 * When that state is active, it records the channel in playback history, makes it the selected
 * channel and unpauses the live session. Otherwise it only sets the pending flag. The kind field
 * chooses one of three when branches, but all three run the same steps, so every kind behaves
 * alike.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import license.LicenseState
import app.model.Channel2
import app.model.ItemType
import app.model.PlaybackHistoryItem
import app.sync.PlaybackHistory
import app.ui.player.LivePlayback

/**
 * It implements (Any?) -> Any so it can be passed where a lambda is expected. The argument must be
 * a Channel2, or the cast throws ClassCastException before any state changes.
 */
internal class ChannelSelectHandler(
    private val session: LivePlayback,
    private val tracker: PlaybackHistory,
    private val selectedState: MutableState<Channel2>,
    private val connectionState: State<LicenseState>,
    private val pendingState: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val ch = value as Channel2
                // The license is checked at call time, not at construction, so a state change
                // between the two is respected.
                if (connectionState.value.isActive()) {
                    // The history entry is stamped with the current wall-clock time and written
                    // before the selection changes.
                    tracker.addItem(
                        PlaybackHistoryItem(
                            id = ch.id, type = ItemType.CHANNEL, title = ch.name,
                            subtitle = ch.category, imageUrl = ch.logoUrl,
                            streamUrl = ch.streamUrl, watchedAtMs = System.currentTimeMillis(),
                        )
                    )
                    // Selection and unpausing happen only on the active path. The inactive path
                    // leaves the selected channel and the pause state untouched.
                    selectedState.value = ch; session.setPaused(false)
                } else pendingState.value = true
            }

            1 -> {
                val ch = value as Channel2
                if (connectionState.value.isActive()) {
                    tracker.addItem(
                        PlaybackHistoryItem(
                            id = ch.id, type = ItemType.CHANNEL, title = ch.name,
                            subtitle = ch.category, imageUrl = ch.logoUrl,
                            streamUrl = ch.streamUrl, watchedAtMs = System.currentTimeMillis(),
                        )
                    )
                    selectedState.value = ch; session.setPaused(false)
                } else pendingState.value = true
            }

            else -> {
                val ch = value as Channel2
                if (connectionState.value.isActive()) {
                    tracker.addItem(
                        PlaybackHistoryItem(
                            id = ch.id, type = ItemType.CHANNEL, title = ch.name,
                            subtitle = ch.category, imageUrl = ch.logoUrl,
                            streamUrl = ch.streamUrl, watchedAtMs = System.currentTimeMillis(),
                        )
                    )
                    selectedState.value = ch; session.setPaused(false)
                } else pendingState.value = true
            }
        }
        // Unit is returned to satisfy the Any return type of the function interface.
        return Unit
    }
}
