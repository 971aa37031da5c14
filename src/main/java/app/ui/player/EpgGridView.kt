@file:JvmName("EpgGridViewKt")

package app.ui.player

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ChannelsViewModel
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.ChannelRepository
import app.recording2.RecordingManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** The grid shows twelve half-hour slots from the half hour that holds now. */
private const val SLOT_MILLIS = 30 * 60_000L
private const val SLOT_COUNT = 12
private val slotWidth = 200.dp
private val channelCellWidth = 96.dp

/**
 * The guide as a grid of channels by time. It takes the column view's arguments and shares its
 * state and dialogs: a programme's tap opens its plan dialog (remind, record, record on the TV), a
 * long press the channel's record dialog.
 */
@Composable
fun EpgGridView(
    channels: List<Channel2>,
    epgData: Map<String, List<EpgEntry>>,
    selectedChannel: Channel2?,
    onChannelSelected: (Channel2) -> Unit,
    onPlayChannel: () -> Unit,
    viewModel: ChannelsViewModel = koinViewModel(),
    recordingManager: RecordingManager = koinInject(),
    channelRepository: ChannelRepository = koinInject(),
) = EpgColumnsView(channels, epgData, selectedChannel, onChannelSelected, onPlayChannel, viewModel, recordingManager, channelRepository, grid = true)

/** The grid's body under EpgColumnsView's dialogs: the slots' times over one row a channel, all scrolled together. */
@Composable
internal fun EpgGrid(
    channels: List<Channel2>,
    epgData: Map<String, List<EpgEntry>>,
    selectedChannel: Channel2?,
    onChannelSelected: (Channel2) -> Unit,
    viewModel: ChannelsViewModel,
    recordingManager: RecordingManager,
    recordingChannel: MutableState<Channel2?>,
    selectedProgram: MutableState<Pair<Channel2, EpgEntry>?>,
) {
    val haptic = LocalHapticFeedback.current
    val reminders = viewModel.scheduleEntries.collectAsState()
    val recordings = recordingManager.recordings.collectAsState()
    val selectedId = remember { mutableStateOf(selectedChannel?.id) }
    val scrollState = rememberScrollState()
    val startMillis = remember { System.currentTimeMillis().let { it - it % SLOT_MILLIS } }
    // The dialogs' "play" (onPlayChannel) plays the guide's channel, which in the columns is the
    // page shown: here it follows the channel a dialog opens for.
    LaunchedEffect(recordingChannel.value, selectedProgram.value) {
        (recordingChannel.value ?: selectedProgram.value?.first)?.let(onChannelSelected)
    }
    Column(Modifier.fillMaxSize().background(surfaceColor)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            Spacer(Modifier.width(channelCellWidth))
            Row(Modifier.horizontalScroll(scrollState)) {
                for (slot in 0 until SLOT_COUNT) {
                    Text(
                        formatTime((startMillis + slot * SLOT_MILLIS) / 1000),
                        Modifier.width(slotWidth).padding(horizontal = 16.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 12.sp,
                    )
                }
            }
        }
        LazyColumn(Modifier.fillMaxSize(), content = ChannelListContent(
            channels, epgData, startMillis, SLOT_COUNT, SLOT_MILLIS, scrollState, onChannelSelected, haptic,
            selectedId, reminders, recordings, recordingChannel, selectedProgram,
        ))
    }
}

/**
 * One channel's row of the grid: its name (a tap selects it, a long press opens its record
 * dialog), then its programmes as cells as wide as the part of the [slotCount] slots of
 * [slotMillis] from [startMillis] they fill. Each cell is the column view's [EpgEntryRow]; a
 * programme that has not ended opens its plan dialog through [onSelect]. [reminded] are the
 * channel's programmes with a reminder, [recordingStarts] the starts (epoch seconds) of its
 * scheduled or running recordings.
 */
@Composable
fun EpgGridRow(
    channel: Channel2,
    selected: Boolean,
    entries: List<EpgEntry>?,
    startMillis: Long,
    slotCount: Int,
    slotMillis: Long,
    scrollState: ScrollState,
    reminded: List<EpgEntry>,
    recordingStarts: Set<Long>,
    onClick: () -> Unit,
    onLongPress: () -> Any?,
    onSelect: (EpgEntry) -> Any?,
) {
    val endMillis = startMillis + slotCount * slotMillis
    val widthOf = { millis: Long -> slotWidth * (millis.toFloat() / slotMillis) }
    val now = System.currentTimeMillis() / 1000
    Row(Modifier.fillMaxWidth().background(if (selected) Color.White.copy(alpha = 0.08f) else Color.Transparent)) {
        Text(
            channel.name,
            Modifier.width(channelCellWidth).combinedClickable(onLongClick = { onLongPress() }, onClick = onClick).padding(8.dp),
            color = Color.White,
            fontSize = 13.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Row(Modifier.horizontalScroll(scrollState)) {
            // Where the last cell drawn ends; a gap in the guide stays empty.
            var at = startMillis
            for (entry in entries.orEmpty()) {
                val from = maxOf(entry.startTimestamp * 1000, at)
                val to = minOf(entry.stopTimestamp * 1000, endMillis)
                if (to <= from) continue
                if (from > at) Spacer(Modifier.width(widthOf(from - at)))
                Column(Modifier.width(widthOf(to - from)).padding(end = 1.dp)) {
                    EpgEntryRow(
                        entry = entry,
                        onAir = now < entry.stopTimestamp && entry.startTimestamp <= now,
                        planned = reminded.any { it.startTimestamp == entry.startTimestamp },
                        recording = entry.startTimestamp in recordingStarts,
                        onRecordClick = if (entry.stopTimestamp > now) { { onSelect(entry) } } else null,
                        onRowLongClick = { onLongPress() },
                    )
                }
                at = to
            }
            if (at < endMillis) Spacer(Modifier.width(widthOf(endMillis - at)))
        }
    }
}
