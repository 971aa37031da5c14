/*
 * Renders the body of a dialog for picking a recording range on a channel. It shows a header with
 * a close button, the channel name, three field buttons for day, start and end, a warning when the
 * window has passed, and one action button. The field buttons only set the caller's
 * showDatePicker, showStartPicker and showEndPicker flags. The pickers and the states they write
 * belong to the caller. The day label comes from nowMillis, and the shown times come from
 * startSecondsState and endSecondsState.
 */
package app.ui.player

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Channel2
import app.recording2.RecordingManager
import com.dortedor.lovercast.R

/**
 * Stateless with respect to the range: every value it shows or acts on comes in as a parameter, so
 * the caller must recompose it after a picker changes a state.
 */
@Composable
internal fun RecordRangeDialogContent(
    channel: Channel2,
    context: Context,
    isNextDay: Boolean,
    isPastWindow: Boolean,
    isActive: Boolean,
    scheduler: RecordingManager,
    recordTitle: String,
    onCancel: () -> Unit,
    onAction: (startTs: Long, endTs: Long) -> Unit,
    startTime: Long,
    endTime: Long,
    nowMillis: MutableLongState,
    showDatePicker: MutableState<Boolean>,
    startSecondsState: MutableState<Int>,
    showStartPicker: MutableState<Boolean>,
    endSecondsState: MutableState<Int>,
    showEndPicker: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp))
            .background(surfaceColor)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Title on the left and close button on the right, vertically centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.record_pick_datetime),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // Closing only calls onCancel; resetting the picker states is left to the caller.
            IconButton(onClick = onCancel) {
                CloseIconLambda()
            }
        }
        // A long channel name is cut to one line with an ellipsis.
        Text(
            text = channel.name,
            color = Color.White.copy(alpha = 0.7f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )

        // --- Día
        rangeFieldButton(
            label = stringResource(R.string.record_field_date),
            value = dayLabel(context, nowMillis.longValue),
            onClick = {
                showDatePicker.value = true
            }
        )

        // --- Hora de inicio
        val startSecs = startSecondsState.value
        // The state value is split by 60 into two zero-padded fields, so a value of 570 shows as
        // "09:30" and 5 as "00:05".
        rangeFieldButton(
            label = stringResource(R.string.record_field_start),
            value = String.format("%02d:%02d", startSecs / 60, startSecs % 60),
            onClick = {
                showStartPicker.value = true
            }
        )

        // --- Hora de fin (+día si aplica)
        val endSecs = endSecondsState.value
        // When isNextDay is true, the localized next-day marker is appended after a space, for
        // example "01:15" plus the marker, so an end earlier than the start still reads correctly.
        val endValue = String.format("%02d:%02d", endSecs / 60, endSecs % 60) + (if (isNextDay) " " + stringResource(R.string.record_next_day) else "")
        rangeFieldButton(
            label = stringResource(R.string.record_field_end),
            value = endValue,
            onClick = {
                showEndPicker.value = true
            }
        )

        // This is the same condition under which the button below is disabled, so the warning
        // appears exactly when the action cannot be taken.
        if (isPastWindow && !isActive) {
            Text(
                text = stringResource(R.string.record_window_past),
                color = primaryColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The button sends the startTime and endTime parameters as given, not the values in the
        // seconds states. A range already scheduled (isActive) is cancelled instead; recordTitle is
        // its recording id.
        Button(
            onClick = {
                if (isActive) scheduler.cancel(recordTitle) else onAction(startTime, endTime)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isActive || !isPastWindow,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor,
                contentColor = Color.White,
                disabledContainerColor = buttonColor,
                disabledContentColor = Color.White.copy(alpha = 0.4f)
            ),
        ) {
            // Cancel, record now or schedule, as the range stands.
            RecordButtonLabel(startTime, isActive).invoke(this)
        }
    }
}
