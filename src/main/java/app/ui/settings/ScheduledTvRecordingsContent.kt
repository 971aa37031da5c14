/*
 * Renders pieces of the scheduled TV recordings list. A confirmation dialog asks before cancelling
 * a recording. A card row shows a recording's channel logo, title, channel, day and time span,
 * plus a live indicator. A filter keeps only upcoming or ongoing entries, sorted by start time.
 * For example, entries that are scheduled at 20:00, finished, and recording since 18:00 come out
 * as the 18:00 one, then the 20:00 one, and equal starts keep their input order. Statuses are
 * compared as exact, case-sensitive strings.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.remote.RemoteScheduledRecording
import app.ui.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared card background for every recording row.
 */
private val backgroundColor = AppColors.surface

/** Confirmación de cancelación de una grabación programada. */
@Composable
fun ScheduledTvCancelDialog(
    rec: RemoteScheduledRecording?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Tapping outside the dialog and pressing the dismiss button both call onDismiss; only the
    // confirm button calls onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    stringResource(R.string.settings_hidden_like_remove_confirm),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(R.string.settings_downloads_cancel),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        },
        title = {
            Text(
                text = stringResource(R.string.sched_tv_cancel_confirm_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
            )
        },
        text = {
            Text(
                text = stringResource(R.string.sched_tv_cancel_confirm_body),
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/**
 * Draws one recording as a card fixed at 124dp tall: a logo box on the left, a text column in the
 * remaining width and a cancel button on the right.
 */
@Composable
fun ScheduledTvRecordingRow(
    rec: RemoteScheduledRecording,
    onCancel: () -> Unit,
) {
    // Uses 24-hour HH:mm in the device's default locale and time zone. A span crossing midnight
    // reads like "23:30 - 00:30", and only the start's day is shown.
    val timeFmt = SimpleDateFormat("HH:mm", Locale.getDefault())
    val primary = MaterialTheme.colorScheme.primary
    // Any status other than exactly "recording" hides the progress bar and the status label.
    val isRecording = rec.status == "recording"

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(124.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(backgroundColor)
                .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Poster/Logo del canal a la izquierda
        Box(
            modifier = Modifier
                .width(68.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White.copy(alpha = 0.08f)),
            contentAlignment = Alignment.Center,
        ) {
            // With a null or blank logo the box stays empty, showing only its faint background.
            if (!rec.channelLogo.isNullOrBlank()) {
                AsyncImage(
                    model = rec.channelLogo,
                    contentDescription = rec.channelName,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // weight(1f) gives this column the width left after the 68dp logo, the 12dp gaps and the
        // 40dp button. Long titles are therefore ellipsized instead of pushing the button out of
        // the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = rec.programTitle,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = rec.channelName,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The prefix is the start's day (e.g. "vie 18 dic"). The start and stop times follow in local
            // time, for example "21:00 - 22:30".
            Text(
                text =
                    "${SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(Date(rec.startAtMs))} · ${timeFmt.format(Date(rec.startAtMs))} - ${timeFmt.format(Date(rec.stopAtMs))}",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (isRecording) {
                // The 3dp spacers keep the progress bar apart from the time line above and the
                // status label below.
                Spacer(Modifier.height(3.dp))
                // No progress value is passed, so the bar is indeterminate. It signals that
                // recording is underway, not how far along it is.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(3.dp)),
                    color = primary,
                    trackColor = Color.White.copy(alpha = 0.12f),
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = stringResource(R.string.sched_tv_status_recording),
                    color = primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }

        // A tap only calls onCancel; the row itself shows no confirmation and does not change the
        // recording.
        IconButton(onClick = onCancel, modifier = Modifier.size(40.dp)) {
            Icon(
                Icons.Default.Delete,
                contentDescription = stringResource(R.string.sched_tv_action_cancel),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Solo grabaciones que aún van a ocurrir o están en curso.
 */
internal fun List<RemoteScheduledRecording>.filterActiveRecordings(): List<RemoteScheduledRecording> =
    filter { it.status == "scheduled" || it.status == "recording" }.sortedBy { it.startAtMs }
