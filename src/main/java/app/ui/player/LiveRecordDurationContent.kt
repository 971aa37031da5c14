/*
 * Builds the body of the recording-duration dialog: a header with a title, the free space and a
 * close icon, then the channel name, an optional now-playing line, one button per duration option
 * and a last button for picking a date and time. Each duration button passes its Long to
 * onDurationSelected. The close icon and the last button take different paths: onDismiss for the
 * icon, and a write of true into dialogState for the button, which leaves the result to whatever
 * code reads that flag.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Channel
import com.dortedor.lovercast.R

/**
 * Contenido del diálogo de selección de duración de grabación.
 */
@Composable
fun LiveRecordDurationContent(
    channel: Channel,
    nowPlayingText: String?,
    durationOptions: List<Pair<String, Long>>,
    onDismiss: () -> Unit,
    freeGigabytes: Double,
    onDurationSelected: (Long) -> Unit,
    dialogState: MutableState<Boolean>,
) {
    // Clip comes before background so the fill is cut to the 20dp rounded corners. Padding comes
    // last so it insets the content inside the filled area rather than adding space around it.
    val modifier = androidx.compose.ui.Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(surfaceColor)
        .padding(24.dp)
    val arrangement = Arrangement.spacedBy(12.dp)
    Column(
        modifier = modifier,
        verticalArrangement = arrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        val row1Modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
        val row1Arrangement = Arrangement.SpaceBetween
        val row1Alignment = Alignment.CenterVertically
        // Full width with SpaceBetween pushes the title group to the start and the close icon to
        // the far end.
        Row(
            modifier = row1Modifier,
            horizontalArrangement = row1Arrangement,
            verticalAlignment = row1Alignment,
        ) {
            // Bottom alignment lines both texts up along their lower edges. The 3dp bottom padding
            // on the smaller text then lifts it slightly off that edge.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = stringResource(R.string.record_channel_title),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The free space is formatted with one decimal in the default locale, so 12.34
                // becomes "12.3", or "12,3" where a comma is the decimal mark, before it is placed
                // into the string resource.
                Text(
                    text = stringResource(R.string.record_free_gb, "%.1f".format(freeGigabytes)),
                    modifier = androidx.compose.ui.Modifier.padding(bottom = 3.dp),
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The close icon calls onDismiss, while the last button below sets dialogState, which
            // turns the dialog into the date and time range dialog.
            IconButton(
                onClick = onDismiss,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
        // Limited to one line with an ellipsis, so a long channel name never wraps.
        Text(
            text = channel.name,
            color = Color.White.copy(alpha = 0.7f),
            style = MaterialTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Null, empty and whitespace-only text all become null here, so a value such as "  " shows
        // no now-playing line at all.
        val nowPlaying = nowPlayingText?.takeIf { it.isNotBlank() }
        if (nowPlaying != null) {
            Text(
                text = stringResource(R.string.record_now_prefix, nowPlaying),
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Buttons follow the order of durationOptions. An empty list leaves only the range
        // button.
        for (option in durationOptions) {
            val label = option.component1()
            val minutes = option.component2()
            // A pair ("1 h", 60L) gives a button labeled "1 h" whose click calls
            // onDurationSelected(60). The lambda is rebuilt only when the callback or that value
            // changes.
            val action: () -> Unit = remember(onDurationSelected, minutes) {
                { onDurationSelected(minutes) }
            }
            val buttonModifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
            val buttonShape = RoundedCornerShape(12.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = buttonColor,
                contentColor = Color.White,
            )
            Button(
                onClick = action,
                modifier = buttonModifier,
                shape = buttonShape,
                colors = buttonColors,
            ) {
                Text(label)
            }
        }
        // Remembered with no keys, this lambda keeps the dialogState given on first composition.
        // It only sets the flag and does not call onDismiss.
        val cancelAction: () -> Unit = remember {
            { dialogState.value = true }
        }
        val cancelModifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
        val cancelShape = RoundedCornerShape(12.dp)
        val cancelColors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
            contentColor = Color.White,
        )
        // Uses the same shape and colors as the duration buttons, so it reads as one more option
        // at the end of the list.
        Button(
            onClick = cancelAction,
            modifier = cancelModifier,
            shape = cancelShape,
            colors = cancelColors,
        ) {
            Text(androidx.compose.ui.res.stringResource(com.dortedor.lovercast.R.string.record_pick_datetime))
        }
    }
}
