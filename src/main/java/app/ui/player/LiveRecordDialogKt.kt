/*
 * Builds the record dialogs for a live channel and the helpers that turn the user's choice into a
 * recording. durationDialog offers fixed lengths or an open-ended recording, and can switch to
 * recordRangeDialog, which keeps a start day, a start minute and an end minute as Compose state
 * and opens date and time pickers to edit them. startOfDay, localDayTime and utcDate convert
 * between three forms: local midnight, minutes since midnight, and the UTC midnight the date
 * picker uses. scheduleRecording and startRecording look up the current EPG title, call
 * RecordingManager and log a message, calling onStarted only when a non-blank recording id comes
 * back.
 */
@file:JvmName("LiveRecordDialogKt")

package app.ui.player

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.ui.common.Logger2
import app.ui.theme.AppColors
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

@Composable
fun durationDialog(channel: Channel2, nowPlayingText: String, freeBytes: () -> Long, onSelect: (Long) -> Unit, onScheduleRange: (Long, Long) -> Unit, onDismiss: () -> Unit, ) {

    // Once this is true, the whole dialog is replaced by the range dialog, which receives
    // onScheduleRange and onDismiss directly.
    val showRange = remember{ mutableStateOf<Boolean>(false) }
    if (showRange.value ==  true) {
        recordRangeDialog(channel, onScheduleRange, onDismiss)
    } else {

        // free space is read once and converted to gigabytes
        val freeGb = remember { freeBytes() } / 1E9

        // Durations are in milliseconds, so 30 min is 1,800,000 and 1 h is 3,600,000;
        // Long.MAX_VALUE stands for the open-ended choice.
        val options = listOf(
            Pair(stringResource(R.string.record_opt_30min), 30L * 60 * 1000),
            Pair(stringResource(R.string.record_opt_1h), 60L * 60 * 1000),
            Pair(stringResource(R.string.record_opt_open), Long.MAX_VALUE),
        )

        Dialog(onDismissRequest = onDismiss) {
            // showRange is handed down as mutable state, and setting it to true recomposes this
            // function into the recordRangeDialog branch.
            LiveRecordDurationContent(channel, nowPlayingText, options, onDismiss, freeGb, onSelect, showRange,)
        }
    }
}

@Composable
    fun rangeFieldButton(label: String, value: String, onClick: () -> Unit, ) {
        // Label and value stack left-aligned inside a full-width button, with the file-level
        // buttonColor as its container color.
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = Color.White, ), ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start, ) {
                Text(label, fontSize = 11.sp, color = Color(4287009968), )
                Text(value, fontWeight = FontWeight.Medium, )
            }
        }
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun recordRangeDialog(channel: Channel2, onScheduleRange: (Long, Long) -> Unit, onDismiss: () -> Unit, ) {

    val repo = koinInject<RecordingManager>()

    val context = LocalContext.current
    // next full five minutes from now
    val calendar: Calendar = remember { Calendar.getInstance().apply {
        // When the minute is already a multiple of five, the remainder is 0 and a full five
        // minutes are added, so both 10:05 and 10:07 give 10:10. add carries into the hour and
        // day, so 23:58 becomes 00:00 on the next day.
        val remainder = get(Calendar.MINUTE)%5
        add(Calendar.MINUTE, 5 - remainder)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    } }

    // The start day is kept as local midnight, and startMinutes and endMinutes count minutes from
    // that midnight, from 0 to 1439.
    val startDate = remember{ mutableLongStateOf(startOfDay(calendar.timeInMillis)) }
    val startMinutes = remember{ mutableStateOf<Int>(calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE)) }
    // The default end is one hour after the start, wrapped at 1440, so a 23:30 start (1410) gives
    // 30, meaning 00:30.
    val endMinutes = remember{ mutableStateOf<Int>((startMinutes.value + 60)%1440) }
    // Each of these three flags opens one picker dialog below while it is true.
    val showDate = remember{ mutableStateOf<Boolean>(false) }
    val showStartTime = remember{ mutableStateOf<Boolean>(false) }
    val showEndTime = remember{ mutableStateOf<Boolean>(false) }

    val startTime = localDayTime(startDate.longValue, startMinutes.value, 0)
    // An end at or before the start is taken to fall on the next day, so 23:30 to 00:30 lasts one
    // hour and an end equal to the start gives a full 24 hours.
    val crossesMidnight = endMinutes.value <= startMinutes.value
    val endTime = localDayTime(startDate.longValue, endMinutes.value, if (crossesMidnight) 1 else 0)
    // The range counts as past only once its end has passed; a start in the past does not set this
    // on its own.
    val inPast = endTime <= System.currentTimeMillis()

    val recordings by repo.recordings.collectAsState()
    // The id joins the channel id with the start in epoch milliseconds, so changing the start
    // gives a different id; alreadyScheduled matches it only against recordings still in SCHEDULED
    // state.
    val recordingId = "rec_" + channel.id + "_" + startTime
    val alreadyScheduled = recordings.any { recording -> recording.recordingId == recordingId && recording.status == RecordingStatus.SCHEDULED }

    Dialog(onDismissRequest = onDismiss) {
        // Date, start and end are passed both as derived epoch times and as their mutable states,
        // and startTime, endTime and the flags above are recomputed from those states on every
        // recomposition.
        RecordRangeDialogContent(channel, context, crossesMidnight, inPast, alreadyScheduled, repo, recordingId, onDismiss, onScheduleRange, startTime = startTime, endTime = endTime, nowMillis = startDate, showDatePicker = showDate, startSecondsState = startMinutes, showStartPicker = showStartTime, endSecondsState = endMinutes, showEndPicker = showEndTime, )
    }

    if (showDate.value) {

            // selectable range: today up to 30 days ahead, as UTC dates
            val minSel = utcDate(startOfDay(System.currentTimeMillis()))
            // The initial selection and the bounds both go through utcDate because the Material
            // date picker works in UTC-midnight milliseconds; the upper bound is 30 days of
            // 86,400,000 ms after today.
            val dateState = rememberDatePickerState(
                initialSelectedDateMillis = utcDate(startDate.longValue),
                selectableDates = DateRangeSelectableDates(minSel, minSel+30L*24*3_600_000L),
            )

            DatePickerDialog(onDismissRequest = {
                showDate.value = false
            }, confirmButton = {
                TextButton(onClick = {
                    dateState.selectedDateMillis?.let { selected ->
                        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        // The picked UTC midnight is read as a year, month and day in UTC and
                        // rebuilt as local midnight, because using the raw value in a zone west of
                        // UTC would land on the previous local day.
                        utc.setTimeInMillis(selected)
                        val local = Calendar.getInstance()
                        // clear resets the time fields to zero, so the result is exactly local
                        // midnight of the picked date.
                        local.clear()
                        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DATE))
                        startDate.longValue = local.timeInMillis
                    }
                    showDate.value = false
                }) { Text(stringResource(android.R.string.ok)) }
            }, dismissButton = {
                TextButton(onClick = { showDate.value = false }) { Text(stringResource(android.R.string.cancel)) }
            }, ) { DatePicker(state = dateState) }

    }

    if (showStartTime.value) {
        // Confirming a new start also moves the end to one hour later, wrapped past midnight,
        // which discards any end chosen earlier.
        timePickerAlertDialog(title = stringResource(R.string.record_start_time), minutes = startMinutes.value, onConfirm = { minutes ->
            startMinutes.value = minutes
            endMinutes.value = (minutes + 60) % 1440
            showStartTime.value = false
        }, onDismiss = { showStartTime.value = false }, )
    }
    if (showEndTime.value) {
        // Changing the end keeps the start, and an end at or before the start makes the range
        // cross midnight.
        timePickerAlertDialog(title = stringResource(R.string.record_end_time), minutes = endMinutes.value, onConfirm = { minutes ->
            endMinutes.value = minutes
            showEndTime.value = false
        }, onDismiss = { showEndTime.value = false }, )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
    fun timePickerAlertDialog(title: String, minutes: Int, onConfirm: (Int) -> Unit, onDismiss: () -> Unit, ) {

        // The picker state is remembered, so the minutes argument only sets its value when the
        // dialog first appears; 90 opens at 1:30.
        val state =
            rememberTimePickerState(
                initialHour = minutes / 60,
                initialMinute = minutes % 60,
                is24Hour = true
            )

        AlertDialog(onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(state.hour * 60 + state.minute) }) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(title) }, text = { TimePicker(state = state) }
        )

    }

fun startOfDay(millis: Long): Long {

    // Uses the default time zone, so the result is local midnight of the day that contains millis.
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(millis)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun dayLabel(context: Context, millis: Long): String {

    val todayStart = startOfDay(System.currentTimeMillis())
    // Gives the weekday, day and short month in the default locale, which is used alone or wrapped
    // in the today or tomorrow string.
    val prefix = SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(Date(millis))
    // The comparison is exact, so millis must already be a local start of day such as a startOfDay
    // result; any other time falls through to the plain label.
    if (millis == todayStart) {
        return context.getString(R.string.record_day_today, prefix)
    } else {
        // Tomorrow's midnight comes from adding a calendar day rather than 24 hours, which stays
        // correct on days that are 23 or 25 hours long.
        return if (millis == localDayTime(todayStart, 0, 1)) {
            context.getString(R.string.record_day_tomorrow, prefix)
        } else {
            prefix
        }
    }
}

// local wall-clock time on the day of dayStart, moved forward by addDays calendar days
private fun localDayTime(dayStart: Long, minutes: Int, addDays: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(dayStart)
    // Days are added before the clock fields are set, and minutes is expected in 0 to 1439, so
    // 1410 with addDays 1 gives 23:30 on the following day.
    calendar.add(Calendar.DATE, addDays)
    calendar.set(Calendar.HOUR_OF_DAY, minutes / 60)
    calendar.set(Calendar.MINUTE, minutes % 60)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// local calendar date at midnight UTC, as the date picker expects
fun utcDate(millis: Long): Long {

    // Only the local year, month and day are kept, and the time of day is dropped.
    val local = Calendar.getInstance()
    local.setTimeInMillis(millis)
    val date = local.get(Calendar.YEAR)
    val month = local.get(Calendar.MONTH)
    val day = local.get(Calendar.DATE)
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // clear zeroes the time fields, so the result is exactly UTC midnight of that date.
    utc.clear()
    utc.set(date, month, day)
    return utc.timeInMillis
}

fun scheduleRecording(context: Context, repo: RecordingManager, channel: Channel2, epgData: Map<String, List<EpgEntry>>, startTime: Long, endTime: Long, onStarted: () -> Unit, ) {

    val channelName = channel.name

    val now = System.currentTimeMillis()
    // The EPG lookup uses the later of the requested start and now, so a range that has already
    // begun takes the program airing now.
    val startNow = max(startTime, now)
    val nowSec = startNow / 1000

    // EPG timestamps are in seconds, and an entry matches when it started at or before that moment
    // and stops after it.
    val nowPlaying = epgData[channel.id]?.firstOrNull { entry -> nowSec < entry.stopTimestamp && entry.startTimestamp <= nowSec }?.title
    // A missing or blank program title falls back to the default title with the channel name.
    val title = if (nowPlaying.isNullOrBlank()) { context.getString(R.string.record_default_title, channelName)} else {nowPlaying}

    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    // A start at or before now begins recording at once, for the time left until endTime, instead
    // of scheduling.
    if (startTime <= now) {
        val recordingId = repo.startRecording(channel, title, endTime - now)
        // A blank id from startRecording is reported as a recording already running, and onStarted
        // is then skipped.
        val message = if (recordingId.isBlank()) {
            context.getString(R.string.record_already_active)
        } else {
            context.getString(R.string.record_recording_until, channelName, timeFormat.format(Date(endTime)),
            )
        }
        Logger2.log(message)
        if (recordingId.isNotBlank()) {
            onStarted()
        }
    } else {
        // Half-open overlap test against scheduled or running recordings: an existing 20:00–21:00
        // overlaps a new 20:30–21:30, but not 21:00–22:00, since those ends only touch.
        val overlaps =
            repo.recordings.value.any { recording -> (recording.status == RecordingStatus.SCHEDULED || recording.status == RecordingStatus.RECORDING) && recording.startedAt < endTime && startTime < recording.targetEndAt }
        // The recording is scheduled whether or not it overlaps; the overlap only changes the
        // logged message, and onStarted is not called on this path.
        repo.scheduleRecording(channel, title, startTime, endTime)
        // startOfDay makes the exact comparison in dayLabel match, so a start tomorrow gets the
        // tomorrow label.
        val day = dayLabel(context, startOfDay(startTime))
        val timeRange = "$day ${timeFormat.format(Date(startTime))}–${timeFormat.format(Date(endTime))}"
        val message = if (overlaps) {
            context.getString(R.string.record_scheduled_overlap, timeRange)
        } else {
            context.getString(R.string.record_scheduled_msg, channelName, timeRange)
        }
        Logger2.log(message)
    }
}

/**
 * Starts recording at once for durationMs, titled from the EPG entry airing now; unlike
 * scheduleRecording, it never schedules.
 */
fun startRecording(context: Context, repo: RecordingManager, channel: Channel2, epgData: Map<String, List<EpgEntry>>, durationMs: Long, onStarted: () -> Unit, ) {

    val channelName = channel.name
    val nowSec = System.currentTimeMillis() / 1000

    val entry = epgData[channel.id]?.firstOrNull { entry -> nowSec < entry.stopTimestamp && entry.startTimestamp <= nowSec }
    // The title falls back to the default when there is no current entry or its title is blank.
    val title = if (entry != null) { if (entry.title.isBlank()) { context.getString(R.string.record_default_title, channelName)} else {entry.title}} else {context.getString(R.string.record_default_title, channelName)}
    val recordingId = repo.startRecording(channel, title, durationMs)

    val message = if (recordingId.isBlank()) {
        context.getString(R.string.record_already_active)
    } else {
        // The program title is appended after a middle dot only when an entry was found.
        context.getString(R.string.record_recording_channel, channelName + (entry?.let { " · " + it.title } ?: ""))
    }

    Logger2.log(message)

    // onStarted runs only after RecordingManager returned a non-blank id.
    if (recordingId.isNotBlank()) {
        onStarted()
    }
}

val zeroValue = 0
val primaryColor = AppColors.primary
/**
 * Container color for rangeFieldButton.
 */
val buttonColor = Color(4280759120L)
val surfaceColor = AppColors.surface
