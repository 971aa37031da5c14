/*
 * Renders one row of a channel's programme guide inside a lazy list, as the item lambda that the
 * list calls with the row index. It picks the entry at that index and works out four flags for it:
 * whether it is on air at the playback position, whether it is still to come, whether an active
 * recording matches it, and whether a recording job exists for it. It then passes those flags to
 * EpgEntryRow, together with a cancel action or a current-entry action. Both actions are
 * remembered, so recomposition reuses them.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.Recording
import app.recording2.RecordingStatus

internal class RecordingItemContent(
    private val items: List<EpgEntry>,
    private val positionMs: Long,
    private val channel: Channel2,
    private val haptics: HapticFeedback,
    private val activeRecordings: State<List<Pair<Channel2, EpgEntry>>>,
    private val scheduledJobs: State<List<Recording>>,
    private val cancelState: MutableState<Recording?>,
    private val dialogState: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val cid = channel.id
        val e = items[index]
        // The range is inclusive at both ends, so a position equal to stopTimestamp still counts
        // as current. Because isUpcoming needs start > position, an entry is never both current
        // and upcoming.
        val isCurrent = positionMs / 1000L in e.startTimestamp..e.stopTimestamp
        val isUpcoming = e.startTimestamp > positionMs / 1000L
        // An active recording matches on channel id and start timestamp only, not on stop time or
        // title.
        val isActive = activeRecordings.value.any { it.first.id == cid && it.second.startTimestamp == e.startTimestamp }
        // The job id is built from the channel id and the start timestamp scaled by 1000. For
        // example, channel 7 starting at 1700 gives "rec_7_1700000".
        val programId = "rec_" + cid + "_" + (e.startTimestamp * 1000L)
        // Only SCHEDULED or RECORDING jobs mark the row. Jobs in any other status are ignored.
        val scheduledJobState = scheduledJobs.value.any { it.recordingId == programId && (it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING) }

        // Upcoming entries get the cancel action; the entry on air gets the current-entry action.
        val onCancelAction = if (isUpcoming) remember(channel, e) { CancelAction(channel, e, cancelState, 5) } else null
        val onPlayManualAction = if (isCurrent) remember(haptics, channel) { CurrentEntryAction(haptics, channel, dialogState) } else null

        EpgEntryRow(
            e = e,
            isCurrent = isCurrent,
            isActive = isActive,
            scheduledJobState = scheduledJobState,
            onCancelAction = onCancelAction,
            onPlayManualAction = onPlayManualAction,
        )
    }
}
