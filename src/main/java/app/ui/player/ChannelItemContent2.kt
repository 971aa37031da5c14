/*
 * Builds one row of the channel guide list for each index. It looks up the channel and derives its
 * selection, guide entries, conflicts and recording starts from shared state. It then hands these
 * to EpgGridRow together with remembered click, long-press and select handlers. Reading the State
 * values inside invoke makes the row recompose when they change.
 */
package app.ui.player

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.favorites.ui.IndexedItemDispatcher
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.Recording
import app.recording2.RecordingStatus

/**
 * Contenido de cada fila de la lista de canales con su guía: marca la selección, los conflictos
 * del canal y los inicios de sus grabaciones programadas o en curso.
 */
class ChannelItemContent2(
    private val channels: List<Channel2>,
    private val entriesByGroup: Map<String, List<EpgEntry>>,
    private val nowMillis: Long,
    private val focusIndex: Int,
    private val stepMillis: Long,
    private val scrollState: ScrollState,
    private val onItemClick: (Channel2) -> Unit,
    private val haptics: HapticFeedback,
    private val selectedGroupState: MutableState<String?>,
    private val conflictsState: State<List<Pair<Channel2, EpgEntry>>>,
    private val recordingsState: State<List<Recording>>,
    private val favoriteState: MutableState<Channel2?>,
    private val selectedChannelState: MutableState<Pair<Channel2, EpgEntry>?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        // index must lie within channels, because plain list indexing throws otherwise.
        val channel = channels[index]
        val selected = channel.id == selectedGroupState.value
        // This is null when the map has no key for this channel id, and the null is passed on as
        // is.
        val entries = entriesByGroup[channel.id]
        // Keeps only this channel's conflict pairs and drops the channel half, leaving the
        // conflicting entries.
        val conflicts = conflictsState.value.filter { it.first.id == channel.id }.map { it.second }
        // Only scheduled or in-progress recordings on this channel count. startedAt is divided by
        // 1000 with truncation (90500 becomes 90), and toSet drops repeated starts.
        val scheduledStarts = recordingsState.value
            .filter {
                it.channelId == channel.id &&
                    (it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING)
            }
            .map { it.startedAt / 1000L }
            .toSet()
        // The remember keys rebuild each handler only when its inputs change, so recompositions
        // reuse the same instance. The select handler is keyed on channel alone.
        val onClick = remember(channel, onItemClick) { CancelAction(channel, onItemClick, selectedGroupState, 6) }
        val onLongPress = remember(haptics, channel) { LongPressHapticAction(haptics, channel, favoriteState) }
        val onSelect = remember(channel) { IndexedItemDispatcher(channel, selectedChannelState, 19) }
        EpgGridRow(
            channel,
            selected,
            entries,
            nowMillis,
            focusIndex,
            stepMillis,
            scrollState,
            conflicts,
            scheduledStarts,
            onClick,
            onLongPress,
            onSelect,
        )
    }
}
