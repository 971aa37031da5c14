/*
 * Shows a lazily built list of channel and programme pairs, one row per pair, and passes both
 * callbacks from the list down to every row. Each row shows the title with a channel and time
 * line. It adds a watch-live control only while the programme is airing, and its delete icon opens
 * a confirmation dialog before calling back. The only state is each row's own confirmation flag.
 */
package app.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.RemoveRedEye
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Channel2
import app.model.EpgEntry
import app.ui.theme.AppColors

import com.dortedor.lovercast.R

/**
 * The player's alerts pane: the programmes marked for a reminder, in the order given. One on air
 * can be watched now; each can be removed after a confirmation.
 */
@Composable
fun EpgAlertsView(alerts: List<Pair<Channel2, EpgEntry>>, onWatch: (Channel2) -> Unit, onRemove: (Channel2, EpgEntry) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        // No key is given, so rows are identified by their position in the list.
        items(alerts) { (channel, entry) -> AlertItem(channel, entry, onWatch, onRemove) }
    }
}

/**
 * Builds one row plus its optional dialog, and reports only through onWatch and onRemove without
 * changing the list itself.
 */
@Composable
private fun AlertItem(channel: Channel2, entry: EpgEntry, onWatch: (Channel2) -> Unit, onRemove: (Channel2, EpgEntry) -> Unit) {
    // Held per row and kept across recompositions; while true, the confirmation dialog is shown
    // below the row.
    val confirming = remember { mutableStateOf(false) }
    // EPG times are epoch seconds; a programme is on air from its start up to (not at) its stop.
    val now = System.currentTimeMillis() / 1000
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text all the width the buttons leave, so a long title wraps to two
        // lines instead of pushing the buttons off the row.
        Column(Modifier.weight(1f)) {
            Text(entry.title, color = Color.White, fontSize = 14.sp, maxLines = 2)
            Text(
                channel.name + " · " + formatTime(entry.startTimestamp) + "–" + formatTime(entry.stopTimestamp),
                color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp, maxLines = 1,
            )
        }
        // With start 1000 and stop 2000, the control shows at now 1999 but not at 2000; now is
        // read only when the row recomposes, so the control does not appear or vanish on a timer.
        if (entry.startTimestamp <= now && now < entry.stopTimestamp) {
            Row(Modifier.clickable { onWatch(channel) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) { EpgAlertsWatchNowButton() }
        }
        IconButton(onClick = { confirming.value = true }) {
            Icon(Icons.Filled.Delete, stringResource(R.string.alerts_cd_delete), Modifier.size(20.dp), tint = AppColors.accent)
        }
    }
    if (confirming.value) {
        // Confirming clears the flag before calling onRemove, while the cancel button or a tap
        // outside only clears it.
        AlertDialog(
            onDismissRequest = { confirming.value = false },
            text = { Text(stringResource(R.string.alerts_cancel_body, entry.title, channel.name)) },
            confirmButton = {
                TextButton(onClick = { confirming.value = false; onRemove(channel, entry) }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { confirming.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}

/**
 * Must be called inside a Row, as RowScope requires, and the caller supplies the click handling
 * around it.
 */
@Composable
private fun RowScope.EpgAlertsWatchNowButton() {
    Icon(
        imageVector = Icons.Filled.RemoveRedEye,
        contentDescription = stringResource(R.string.alerts_cd_watch_now),
        modifier = Modifier.size(18.dp),
        tint = alertsTeal()
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.alerts_watch_live), color = alertsTeal(), fontSize = 12.sp)
}

/** The alerts' teal accent: the theme's primary colour, as the other screens' teal accents are. */
@Composable
private fun alertsTeal(): Color = MaterialTheme.colorScheme.primary
