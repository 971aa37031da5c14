/*
 * Renders a program guide for a list of channels, either as a swipeable pager with one column of
 * program rows per channel or, when grid is set, by handing the same data and dialog state to
 * EpgGrid. EpgColumnsView collects reminders, local recordings and remote recordings as Compose
 * state. Two remembered state holders drive its dialogs: a long press on a row sets the recording
 * channel, and a tap on a program that has not ended sets the selected program. EpgEntryRow draws
 * each row, taking its colors and accessibility text from the recording, planned and on-air flags
 * in that order of priority. Guide times are epoch seconds and are multiplied by 1000 wherever
 * recordings are keyed in milliseconds.
 */
@file:JvmName("EpgColumnsKt")

package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ChannelsViewModel
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.ChannelRepository
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.ui.theme.AppColors
import com.dortedor.lovercast.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

private val pageSpacing = 0

/**
 * Background of an on-air row only when that row is neither planned nor recording.
 */
private val accentColor = Color(0xFF1A3B35)

/**
 * Background of a row that has a reminder but no recording.
 */
private val dimColor = AppColors.dim

/**
 * Background of a recording row, which is why that row's texts switch to a dark color.
 */
private val whiteColor = Color.White

/**
 * Fill of the round marker at the end of a recording row.
 */
private val recordingColor = AppColors.recording

/**
 * A composable getter rather than a stored value, because MaterialTheme can only be read during
 * composition, so each access follows the current theme.
 */
private val PortraitBg: Color
    @Composable get() = MaterialTheme.colorScheme.background

/**
 * Used for the current page dot, the on-air start time and the "now" label.
 */
private val TealAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary

/**
 * Both dialogs are composed before the grid or pager branch, so either layout opens the same
 * dialogs by setting the shared state holders.
 */
@Composable
fun EpgColumnsView(
    channels: List<Channel2>,
    epgData: Map<String, List<EpgEntry>>,
    selectedChannel: Channel2?,
    onChannelSelected: (Channel2) -> Unit,
    onPlayChannel: () -> Unit,
    viewModel: ChannelsViewModel = koinViewModel(),
    recordingManager: RecordingManager = koinInject(),
    channelRepository: ChannelRepository = koinInject(),
    // EpgGridView: the same state and dialogs under the grid's layout.
    grid: Boolean = false,
) {
    // With no channels it shows a message and returns before any flow is collected, so the pager
    // and page indicator below never get an empty list.
    if (channels.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.epg_no_channels),
                color = Color.White.copy(alpha = 0.5f)
            )
        }
        return
    }

    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // Each reminder is a pair that is matched by the channel id of its first part and the start
    // time of its second part.
    val reminders by viewModel.scheduleEntries.collectAsState()
    val recordings by recordingManager.recordings.collectAsState()
    val remoteRecordings by channelRepository.remoteRecordings.collectAsState()
    // The MutableState holders are kept as well as the delegated vars so they can be passed to
    // EpgGrid, which can then open these dialogs itself.
    val selectedProgramState = remember { mutableStateOf<Pair<Channel2, EpgEntry>?>(null) }
    var selectedProgram by selectedProgramState
    val recordingChannelState = remember { mutableStateOf<Channel2?>(null) }
    var recordingChannel by recordingChannelState

    // The duration dialog is shown while a channel is set. Each of its callbacks clears
    // recordingChannel to close it, and the two recording callbacks also call onPlayChannel after
    // starting or scheduling.
    recordingChannel?.let { channel ->
        // EPG times are in epoch seconds
        val now = System.currentTimeMillis() / 1000
        // The current program is the first entry whose range holds now, with the end excluded: an
        // entry from 1000 to 1600 is not current at now = 1600. With none found, an empty title is
        // passed.
        val currentTitle = epgData[channel.id]
            ?.firstOrNull { now < it.endTime && it.startTime <= now }
            ?.title
        durationDialog(
            channel,
            currentTitle.orEmpty(),
            recordingManager::freeSpace,
            { durationMs: Long ->
                startRecording(context, recordingManager, channel, epgData, durationMs) {}
                recordingChannel = null
                onPlayChannel()
            },
            { startMs: Long, endMs: Long ->
                scheduleRecording(context, recordingManager, channel, epgData, startMs, endMs) {}
                recordingChannel = null
                onPlayChannel()
            },
            { recordingChannel = null }
        )
    }

    selectedProgram?.let { (channel, entry) ->
        val hasReminder = reminders.any { it.first.id == channel.id && it.second.startTime == entry.startTime }
        val now = System.currentTimeMillis() / 1000
        val isOnAir = now < entry.endTime && entry.startTime <= now
        // The id is built from the channel id and the start in milliseconds, so channel "c1"
        // starting at 1700 s gives "rec_c1_1700000". Local recordings are found only if they carry
        // an id in this same format.
        val recordingId = "rec_" + channel.id + "_" + entry.startTime * 1000L
        val isRecordingScheduled = recordings.any {
            it.recordingId == recordingId &&
                (it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING)
        }
        // Remote recordings are matched on channel id and start in milliseconds, and count only
        // while their status string is "scheduled" or "recording".
        val isRemoteScheduled = remoteRecordings.any {
            it.channelId == channel.id &&
                it.startAtMs == entry.startTime * 1000L &&
                (it.status == "scheduled" || it.status == "recording")
        }
        val startTime = formatTime(entry.startTime)
        // A local recording wins over a remote one. With neither, the state is REMINDER even if no
        // reminder is set.
        val state = when {
            isRecordingScheduled -> ReminderState.RECORDING
            isRemoteScheduled -> ReminderState.RECORD_ON_TV
            else -> ReminderState.REMINDER
        }
        schedulePlanDialog(
            channel,
            entry,
            startTime,
            state,
            hasReminder,
            isRecordingScheduled,
            isRemoteScheduled,
            { viewModel.upsertSchedule(channel, entry) },
            { viewModel.removeSchedule(channel, entry) },
            {
                // Both branches schedule over the program's own start-to-end range in
                // milliseconds. Only an on-air program also calls onPlayChannel.
                if (isOnAir) {
                    scheduleRecording(context, recordingManager, channel, epgData, entry.startTime * 1000L, entry.endTime * 1000L) {}
                    onPlayChannel()
                } else {
                    scheduleRecording(context, recordingManager, channel, epgData, entry.startTime * 1000L, entry.endTime * 1000L) {}
                }
            },
            { recordingManager.cancel(recordingId) },
            { channelRepository.scheduleRemoteRecording(context, channel, entry) },
            { channelRepository.cancelRemoteRecording(channel, entry) },
            { selectedProgram = null }
        )
    }

    // This branch comes after the dialogs so the grid gets them too, and it returns before any
    // pager state is created.
    if (grid) {
        EpgGrid(channels, epgData, selectedChannel, onChannelSelected, viewModel, recordingManager, recordingChannelState, selectedProgramState)
        return
    }

    // Starts on the selected channel's page. With no selection or no match, indexOfFirst gives -1,
    // which is raised to page 0.
    val initialPage = channels.indexOfFirst { it.id == selectedChannel?.id }.coerceAtLeast(0)
    val pagerState = rememberPagerState(initialPage = initialPage) { channels.size }
    // Lets the long-lived collector below read the latest list without being restarted when
    // channels change.
    val currentChannels by rememberUpdatedState(channels)

    // Reports the channel only on the settled page, so nothing is sent while a swipe is still
    // moving. snapshotFlow emits the starting value first, so the initial page is reported once at
    // launch. getOrNull skips a page index that no longer exists after the list shrinks.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            currentChannels.getOrNull(page)?.let(onChannelSelected)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PortraitBg)
            .padding(bottom = 12.dp)
    ) {
        // Page indicator: at most 7 dots, kept around the current page
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // At most 7 dots are shown, in a window that keeps the current page centered where it
            // can. With 10 channels and current page 8: firstDot = max(0, min(5, 3)) = 3, so dots
            // 3 to 9 are shown. With page 1, min(-2, 3) = -2 is raised to 0.
            val visibleCount = minOf(channels.size, 7)
            val currentPage = pagerState.currentPage
            val firstDot = maxOf(0, minOf(currentPage - 3, channels.size - visibleCount))
            // The current page's dot is larger and uses the accent color.
            for (index in firstDot until firstDot + visibleCount) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .size(if (index == currentPage) 8.dp else 5.dp)
                        .clip(CircleShape)
                        .background(
                            if (index == currentPage) TealAccent else Color.White.copy(alpha = 0.25f)
                        )
                )
            }
        }

        // The horizontal content padding lets the neighboring channel columns show at the edges.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 40.dp),
            pageSpacing = 12.dp
        ) { page ->
            val channel = channels[page]
            // A channel with no guide data shows an empty column.
            val entries = epgData[channel.id].orEmpty()
            // Now is read once per page composition, so on-air flags refresh only when the page
            // recomposes.
            val now = System.currentTimeMillis() / 1000
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(surfaceColor)
            ) {
                items(entries) { entry ->
                    val onAir = now < entry.endTime && entry.startTime <= now
                    // These are the same matching rules as the program dialog, applied again for
                    // every row.
                    val planned = reminders.any {
                        it.first.id == channel.id && it.second.startTime == entry.startTime
                    }
                    val recordingId = "rec_" + channel.id + "_" + entry.startTime * 1000L
                    val recording = recordings.any {
                        it.recordingId == recordingId &&
                            (it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING)
                    }
                    EpgEntryRow(
                        entry = entry,
                        onAir = onAir,
                        planned = planned,
                        recording = recording,
                        onRecordClick = if (entry.endTime > now) {
                            { selectedProgram = channel to entry }
                        } else {
                            // An ended program (endTime <= now) gets no tap action, so EpgEntryRow
                            // leaves out its trailing marker. A long press still opens the
                            // duration dialog.
                            null
                        },
                        onRowLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            recordingChannel = channel
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun EpgEntryRow(
    entry: EpgEntry,
    onAir: Boolean,
    planned: Boolean,
    recording: Boolean,
    onRecordClick: (() -> Unit)?,
    onRowLongClick: (() -> Unit)?,
) {
    // Priority is recording, then planned, then on air. A planned program that is on air gets the
    // dim background, but its text stays semi-bold, because font weight follows onAir alone.
    val background = when {
        recording -> whiteColor
        planned -> dimColor
        onAir -> accentColor
        else -> Color.Transparent
    }
    // Dark text on the white background of a recording row
    val recordingTextColor = Color(0xFF1A1A1A)
    // One description covers the whole row. The child columns clear their own semantics, so a
    // screen reader reads the row as a single node.
    val description = stringResource(
        R.string.epg_cd_program,
        entry.title,
        formatTime(entry.startTime),
        formatTime(entry.endTime)
    )
    // Follows the same priority as the background. When it is null, no state description is set.
    val stateText = when {
        recording -> stringResource(R.string.epg_cd_recording_scheduled)
        planned -> stringResource(R.string.epg_cd_planned)
        onAir -> stringResource(R.string.epg_state_on_air)
        else -> null
    }
    // With neither callback, the row has no click handling at all. With only a long-click
    // callback, a tap does nothing but the row is still clickable.
    val clickModifier = if (onRecordClick == null && onRowLongClick == null) {
        Modifier
    } else {
        Modifier.combinedClickable(
            onLongClick = onRowLongClick,
            onClick = { onRecordClick?.invoke() }
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .then(clickModifier)
            .semantics {
                contentDescription = description
                if (stateText != null) stateDescription = stateText
            }
            .padding(horizontal = 16.dp, vertical = 3.dp)
    ) {
        // Clearing semantics here keeps the time and duration texts from being read a second time
        // after the row description.
        Column(modifier = Modifier.width(52.dp).clearAndSetSemantics { }) {
            Text(
                text = formatTime(entry.startTime),
                color = when {
                    recording -> recordingTextColor
                    planned -> Color.White
                    onAir -> TealAccent
                    else -> Color.White.copy(alpha = 0.5f)
                },
                fontSize = 12.sp,
                fontWeight = if (onAir) FontWeight.SemiBold else FontWeight.Normal
            )
            // Minutes come from integer division, so 5400 s gives 90 and anything under 60 s gives
            // 0.
            Text(
                text = stringResource(
                    R.string.epg_duration_minutes,
                    ((entry.endTime - entry.startTime) / 60).toInt()
                ),
                color = if (recording) {
                    recordingTextColor.copy(alpha = 0.6f)
                } else {
                    Color.White.copy(alpha = if (planned) 0.7f else 0.3f)
                },
                fontSize = 11.sp
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f).clearAndSetSemantics { }) {
            // The "now" label depends only on onAir, whatever the other flags are.
            if (onAir) {
                Text(
                    text = stringResource(R.string.epg_now),
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = TealAccent,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = entry.title,
                color = when {
                    recording -> recordingTextColor
                    onAir || planned -> Color.White
                    else -> Color.White.copy(alpha = 0.75f)
                },
                fontSize = 14.sp,
                fontWeight = if (onAir) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The marker is shown only when a tap action exists: a recording dot first, then a bell
        // for planned programs, otherwise a faint text glyph.
        if (onRecordClick != null) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.clearAndSetSemantics { }) {
                if (recording) {
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(14.dp)
                            .clip(CircleShape)
                            .background(recordingColor)
                    )
                } else if (planned) {
                    Icon(
                        imageVector = Icons.Filled.Notifications,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .size(20.dp),
                        tint = Color.White
                    )
                } else {
                    Text(
                        text = "\uff0b",
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color.White.copy(alpha = 0.35f),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
    // The divider sits outside the Row, so each row is followed by one without taking on the row's
    // background.
    HorizontalDivider(color = Color.White.copy(alpha = 0.05f))
}

/** The guide entry's times, in epoch seconds. */
private val EpgEntry.startTime get() = startTimestamp
/**
 * Read like startTime. Callers treat an entry as on air when start <= now < end.
 */
private val EpgEntry.endTime get() = stopTimestamp

/** Formats an epoch time in seconds as HH:mm in the default locale. */
fun formatTime(epochSeconds: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(epochSeconds * 1000L))
