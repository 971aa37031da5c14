/*
 * Shows a modal dialog that copies the current profile's favorites to other profiles through
 * ContentSync. The user picks target profiles, content types (each shown with its count by
 * ShareTypeRow) and whether existing favorites are replaced; all of these choices live in
 * remembered Compose state. Pressing Sync sets isSyncing and runs syncFavorites in a coroutine
 * tied to the composition, and every control and dismissal stays blocked until it finishes.
 * Success shows a toast and closes the dialog; failure shows a toast and leaves it open with the
 * choices intact.
 */
package app.favorites.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.sync.ContentSync
import app.theme.BackgroundColor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

val DialogBackground: Color = BackgroundColor

/**
 * Fill of the rounded card that holds the target profile checkboxes.
 */
val DialogCardColor: Color = Color(0xFF273350)

val EmptyCount: Int = 0

/**
 * The getter is composable and reads the theme's primary color on each access, so it can only be
 * read during composition.
 */
val Teal: Color
    @Composable get() = MaterialTheme.colorScheme.primary

@Composable
fun SyncFavoritesDialog(
    currentProfileName: String,
    otherProfiles: List<String>,
    channelCount: Int,
    movieCount: Int,
    seriesCount: Int,
    sync: ContentSync,
    onDismiss: () -> Unit,
) {
    // All other profiles start out selected as sync targets.
    var selectedProfiles by remember { mutableStateOf(otherProfiles.toSet()) }
    // Passed as the last argument of syncFavorites; off by default.
    var replaceExisting by remember { mutableStateOf(false) }
    // All content types start unticked, so Sync stays disabled until at least one is chosen.
    var includeChannels by remember { mutableStateOf(false) }
    var includeMovies by remember { mutableStateOf(false) }
    var includeSeries by remember { mutableStateOf(false) }
    // Gates outside dismissal, every checkbox, both buttons and the Sync button label.
    var isSyncing by remember { mutableStateOf(false) }
    // This scope is cancelled when the dialog leaves composition, which cancels a sync that is
    // still running.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The dialog cannot be dismissed while a sync is running.
    Dialog(onDismissRequest = { if (!isSyncing) onDismiss() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(DialogBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = currentProfileName,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(DialogCardColor),
            ) {
                // Each toggle assigns a new set rather than mutating it, so the state change
                // triggers recomposition.
                otherProfiles.forEach { profile ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = profile in selectedProfiles,
                            onCheckedChange = { checked ->
                                selectedProfiles =
                                    if (checked) selectedProfiles + profile else selectedProfiles - profile
                            },
                            enabled = !isSyncing,
                            colors = CheckboxDefaults.colors(checkedColor = Teal),
                        )
                        Text(text = profile, color = Color.White)
                    }
                }
            }
            // The counts are only displayed; syncFavorites receives just the boolean flags.
            ShareTypeRow("Channels", channelCount, includeChannels, !isSyncing) { includeChannels = it }
            ShareTypeRow("Movies", movieCount, includeMovies, !isSyncing) { includeMovies = it }
            ShareTypeRow("Series", seriesCount, includeSeries, !isSyncing) { includeSeries = it }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = replaceExisting,
                    onCheckedChange = { replaceExisting = it },
                    enabled = !isSyncing,
                    colors = CheckboxDefaults.colors(checkedColor = Teal),
                )
                Text(text = "Replace existing favorites", color = Color.White)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel is disabled during a sync, matching the guarded onDismissRequest above.
                TextButton(onClick = onDismiss, enabled = !isSyncing) {
                    Text(text = "Cancel")
                }
                // isSyncing is set before launching, so the button becomes disabled on the next
                // recomposition and a second tap cannot start another sync.
                Button(
                    onClick = {
                        isSyncing = true
                        scope.launch {
                            try {
                                sync.syncFavorites(
                                    currentProfileName,
                                    selectedProfiles,
                                    includeChannels,
                                    includeMovies,
                                    includeSeries,
                                    replaceExisting,
                                )
                                // Cleared before onDismiss so the dialog is no longer marked busy
                                // when the caller closes it.
                                isSyncing = false
                                Toast.makeText(context, "Favorites synced", Toast.LENGTH_SHORT).show()
                                onDismiss()
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so that a coroutine cancelled when the
                                // dialog leaves composition is not reported as a failed sync.
                                throw e
                            } catch (e: Exception) {
                                // The dialog stays open with all selections kept, so the user can
                                // retry or cancel.
                                Toast.makeText(context, "Favorites sync failed", Toast.LENGTH_SHORT).show()
                            } finally {
                                // Runs on success, failure and cancellation, so the controls never
                                // stay locked.
                                isSyncing = false
                            }
                        }
                    },
                    enabled = !isSyncing && selectedProfiles.isNotEmpty() &&
                        (includeChannels || includeMovies || includeSeries),
                    colors = ButtonDefaults.buttonColors(containerColor = Teal),
                ) {
                    Text(text = if (isSyncing) "Syncing…" else "Sync")
                }
            }
        }
    }
}

/**
 * A checkbox row for one content type. The whole row toggles the value, and the checkbox reports
 * its own changes through the same callback.
 */
@Composable
fun ShareTypeRow(
    label: String,
    count: Int,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // A click on the row passes the negated current value. For example, checked=false sends true,
    // and the caller stores it.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable(enabled = enabled) { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = Teal,
                uncheckedColor = Color.White.copy(alpha = 0.5f),
                checkmarkColor = Color.Black,
            ),
        )
        Text(
            text = label,
            color = Color.White,
            modifier = Modifier.weight(1f),
        )
        // Dimmed, right-padded count; because the label has weight 1f, the count sits at the row's
        // end.
        Text(
            text = "$count",
            color = Color.White.copy(alpha = 0.5f),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(end = 12.dp),
        )
    }
}
