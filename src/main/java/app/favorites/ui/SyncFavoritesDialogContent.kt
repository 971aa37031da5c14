/*
 * Renders the body of a dialog that syncs favorites from a fixed source to a target profile the
 * user picks, with a toggle for each of three content kinds. The caller creates and owns every
 * selection, menu and busy MutableState and passes it in; this class only reads and flips them, so
 * the dialog redraws whenever the caller or a control changes one. While isBusy is true, the close
 * button, target picker, kind toggles and run button are all disabled. The run button gets its
 * action from a remembered CoroutineActionLambda, which receives the controller, requester,
 * context, dismiss callback and the shared state holders.
 */
package app.favorites.ui

import app.account.ui.CoroutineActionLambda
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import layout.SpacerHelper
import app.remote.RemoteProfile
import app.sync.ContentSync

/**
 * Keeps no state of its own. The three Int options are passed to ShareTypeRow only as counts, and
 * the matching Boolean states hold whether each kind is chosen. The class is used as a composable
 * by calling the instance, as in content().
 */
class SyncFavoritesDialogContent(val syncController: vd.a0_2, val syncRequester: ContentSync, val context: Context, val onDismiss: () -> Unit, val isBusy: MutableState<Boolean>, val selectedSourceName: String, val targets: List<RemoteProfile>, val isTargetMenuExpanded: MutableState<Boolean>, val selectedTarget: MutableState<RemoteProfile>, val channelsOption: Int, val moviesOption: Int, val seriesOption: Int, val channelsChecked: MutableState<Boolean>, val moviesChecked: MutableState<Boolean>, val seriesChecked: MutableState<Boolean>) {
    /**
     * Lays out the parts top to bottom: header, source and target pair, kind toggles, a note
     * naming the target, and the run button.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = SpacerHelper.shape(Modifier.fillMaxWidth(), 20.dp)
            .background(PanelColor)
            .padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {

            // Header
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    stringResource(R.string.syncfav_title), color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                // Because the button is disabled while isBusy is true, this control cannot call
                // onDismiss during a run.
                IconButton(onClick = onDismiss, enabled = !isBusy.value) {
                    FavoritesComposable()
                }
            }

            // Source → Target pair
            Text(stringResource(R.string.syncfav_pick_target), color = Color.White.copy(alpha = 0.75f), style = MaterialTheme.typography.bodyMedium)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The source is shown but cannot be changed. Its weight of 1f matches the target
                // Box, so the two halves share the row equally around the arrow. Long names are
                // cut to one line with an ellipsis.
                Text(
                    selectedSourceName, modifier = SpacerHelper.shape(Modifier.weight(1f), 12.dp)
                        .background(TealColor)
                        .padding(horizontal = 14.dp, vertical = 12.dp), color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Icon(Icons.Default.ArrowForward, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White.copy(alpha = 0.6f))
                Box(modifier = Modifier.weight(1f)) {
                    Row(modifier = SpacerHelper.shape(Modifier.fillMaxWidth(), 12.dp)
                        .background(TealColor)
                        .clickable(enabled = !isBusy.value && targets.size > 1) {
                            isTargetMenuExpanded.value = true
                        }
                        .padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            selectedTarget.value.name, modifier = Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (targets.size > 1) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = stringResource(R.string.syncfav_cd_pick_target), tint = Color.White.copy(alpha = 0.7f))
                        }
                    }
                    // The Box anchors the menu, and the shared isTargetMenuExpanded state controls
                    // whether it is open. Dismissing the menu by tapping outside sets that state
                    // back to false, so the next tap can open it again.
                    DropdownMenu(expanded = isTargetMenuExpanded.value, onDismissRequest = {
                        isTargetMenuExpanded.value = false
                    }) {
                        // One item is listed for each profile, including the one already selected.
                        // Picking the current profile again stores the same value and closes the
                        // menu.
                        targets.forEach { profile ->
                            DropdownMenuItem(text = {
                                Text(profile.name)
                            }, onClick = {
                                selectedTarget.value = profile
                                isTargetMenuExpanded.value = false
                            })
                        }
                    }
                }
            }

            // Content type selection
            Text(stringResource(R.string.syncfav_what), color = Color.White.copy(alpha = 0.75f), style = MaterialTheme.typography.bodyMedium)
            Column(verticalArrangement = Arrangement.Top) {
                // Each row flips only its own flag, so the three choices are independent and any
                // mix of them is allowed.
                ShareTypeRow(
                    label = stringResource(R.string.syncfav_type_channels),
                    count = channelsOption,
                    checked = channelsChecked.value,
                    enabled = !isBusy.value,
                    onToggle = {
                        channelsChecked.value = !channelsChecked.value
                    },
                )
                ShareTypeRow(
                    label = stringResource(R.string.syncfav_type_movies),
                    count = moviesOption,
                    checked = moviesChecked.value,
                    enabled = !isBusy.value,
                    onToggle = {
                        moviesChecked.value = !moviesChecked.value
                    },
                )
                ShareTypeRow(
                    label = stringResource(R.string.syncfav_type_series),
                    count = seriesOption,
                    checked = seriesChecked.value,
                    enabled = !isBusy.value,
                    onToggle = {
                        seriesChecked.value = !seriesChecked.value
                    },
                )
            }

            // Note naming the selected target
            Text(stringResource(R.string.syncfav_note, selectedTarget.value.name), color = Color.White.copy(alpha = 0.55f), style = MaterialTheme.typography.bodySmall)

            // Run button
            val anyTypeChecked = channelsChecked.value || moviesChecked.value || seriesChecked.value
            // The action is rebuilt only when one of these four keys changes. The selection and
            // busy holders are passed as objects rather than as their current values, so changing
            // the target or toggles does not rebuild it.
            val onRun = remember(syncController, syncRequester, context, onDismiss) {
                CoroutineActionLambda(syncController, isBusy, syncRequester, context, onDismiss, selectedTarget, channelsChecked, moviesChecked, seriesChecked)
            }
            // Running needs the dialog to be idle and at least one kind to be checked. For
            // example, with channels, movies and series all unchecked, anyTypeChecked is false, so
            // the button shows the TealColor container with white text at 0.4 alpha and cannot be
            // tapped. The label reuses the dialog title string.
            Button(onClick = onRun, modifier = Modifier.fillMaxWidth(), enabled = !isBusy.value && anyTypeChecked, shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = accentColor(), contentColor = Color.Black, disabledContainerColor = TealColor, disabledContentColor = Color.White.copy(alpha = 0.4f))) {
                Text(stringResource(R.string.syncfav_title))
            }
        }
    }
}
