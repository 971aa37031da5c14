/*
 * Adds the recordings screen's rows to a LazyListScope. The optional TV section is a header
 * counting its rows, followed by one cancellable row per scheduled recording. The local section
 * always adds its header, then either a placeholder or one row per recording. Every input,
 * including the time used for elapsed minutes, is fixed in the constructor, so the rows show these
 * values as given until a new builder is made.
 */
package ui.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recording2.Recording
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.remote.RemoteScheduledRecording
import app.ui.feed.FeedController
import app.ui.settings.RecordingDeleteAction
import app.ui.settings.RecordingIconContent
import app.ui.settings.RecordingsSectionHeader
import app.ui.settings.ScheduledTvRecordingRow
import app.ui.settings.formatBytes
import app.ui.theme.AppColors
import com.dortedor.lovercast.R

/**
 * The recordings list's rows: the recordings scheduled on the TV ([mobileDataItems], shown when
 * [includeMobileData]) with their cancel, then this device's recordings ([localRecordings]) with
 * play and share once finished, and stop (while recording) or delete.
 */
class FeedItemsBuilder(
    private val includeMobileData: Boolean,
    private val mobileDataItems: List<RemoteScheduledRecording>,
    private val confirmingCancelFor: RemoteScheduledRecording?,
    private val onCancelRequested: (RemoteScheduledRecording) -> Unit,
    private val localRecordings: List<Recording>,
    private val now: Long,
    private val onLaunchPlayer: (Recording) -> Unit,
    private val manager: RecordingManager,
    private val controller: FeedController,
) {
    /**
     * Items are added in this order, so the TV section always comes before the local one.
     */
    fun build(scope: LazyListScope) {
        if (includeMobileData) {
            scope.item { RecordingsSectionHeader(stringResource(R.string.rec_section_tv), mobileDataItems.size.toString()) }
            // Rows are keyed by recording id. Keys must be unique across the whole list, including
            // the recordingId keys of the local rows below.
            scope.items(mobileDataItems, key = { it.id }) { rec ->
                // While a cancel is being confirmed, the other rows' cancel waits for it.
                ScheduledTvRecordingRow(rec, onCancel = { if (confirmingCancelFor == null) onCancelRequested(rec) })
            }
        }
        scope.item { RecordingsSectionHeader(stringResource(R.string.rec_section_mobile), localRecordings.size.toString()) }
        // The placeholder takes the place of rows rather than adding to them: with no recordings,
        // the items call below adds nothing.
        if (localRecordings.isEmpty()) {
            scope.item { Text(stringResource(R.string.rec_section_mobile_empty), color = Color.White.copy(alpha = 0.6f)) }
        }
        scope.items(localRecordings, key = { it.recordingId }) { rec ->
            val recording = rec.status == RecordingStatus.RECORDING
            // Only COMPLETED recordings get play and share. Any status other than RECORDING or
            // COMPLETED shows its name in lower case and has only the stop-or-delete button.
            val finished = rec.status == RecordingStatus.COMPLETED
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface).padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text column takes the width left over after the buttons, because unweighted
                // children of a Row are measured first.
                Column(Modifier.weight(1f)) {
                    Text(rec.programTitle, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(rec.channelName, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp, maxLines = 1)
                    // Recording: its minutes so far; finished: its size on disk.
                    Text(
                        when {
                            // Elapsed minutes are rounded down and never negative. A start 150,000
                            // ms before now gives 2 min, and a start after now gives 0.
                            recording -> stringResource(R.string.sched_tv_status_recording) + " · " + ((now - rec.startedAt).coerceAtLeast(0L) / 60_000L) + " min"
                            finished -> formatBytes(rec.bytes)
                            else -> rec.status.name.lowercase()
                        },
                        color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp,
                    )
                }
                if (finished) {
                    IconButton(onClick = { onLaunchPlayer(rec) }) { Icon(Icons.Default.PlayArrow, null) }
                    IconButton(onClick = { controller.share(rec) }) { Icon(Icons.Default.Share, stringResource(R.string.saved_share_cd)) }
                }
                // A running recording is stopped and kept; any other is deleted with its files.
                IconButton(onClick = { RecordingDeleteAction(recording, false, manager, rec).invoke() }) {
                    // The icon is chosen by the same recording flag that chooses the action.
                    RecordingIconContent(recording).invoke(currentComposer, 0)
                }
            }
        }
    }
}
