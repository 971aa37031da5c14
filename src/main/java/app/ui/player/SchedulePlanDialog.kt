/*
 * Shows one guide programme's plan choice as an alert dialog whose pick lives in a remembered
 * state seeded from [state]. The same state holder is handed to SchedulePlanContent for the body
 * and to EpgScheduleRepository, which OK invokes along with the add and cancel callbacks and the
 * three flags telling what already stands. Cancel and a tap outside only call onDismiss, so
 * nothing is scheduled or undone on those paths.
 */
package app.ui.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp
import app.model.Channel2
import app.model.EpgEntry
import app.ui.theme.AppColors

const val none = 0
const val noneValue = 0
/**
 * These top-level vals are read from AppColors once, when the file's class is initialised, not on
 * each recomposition.
 */
val PlanTeal = AppColors.primary
val PlanColor = AppColors.recording

/**
 * What to do with one programme of the guide: the three plans of [SchedulePlanContent], the one of
 * [state] picked first. OK runs the picked plan and undoes the others that stand.
 */
@Composable
fun schedulePlanDialog(
    channel: Channel2,
    entry: EpgEntry,
    startTime: String,
    state: ReminderState,
    hasReminder: Boolean,
    recordingScheduled: Boolean,
    remoteScheduled: Boolean,
    addReminder: () -> Unit,
    removeReminder: () -> Unit,
    record: () -> Unit,
    cancelRecording: () -> Unit,
    scheduleRemote: () -> Unit,
    cancelRemote: () -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no keys, so the pick is seeded from state only on first composition; a
    // different state argument does not reset it while the dialog stays shown.
    val selected = remember { mutableStateOf<ReminderState?>(state) }
    // This is rebuilt on every recomposition, so OK gets the current callbacks and flags; it
    // receives the state holder itself, the same object the content is given, not a copy of its
    // value.
    val confirm = EpgScheduleRepository(removeReminder, addReminder, cancelRecording, cancelRemote, record, scheduleRemote, onDismiss, selected, hasReminder, recordingScheduled, remoteScheduled)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(entry.title) },
        text = { SchedulePlanContent(entry, channel, startTime, hasReminder, selected, recordingScheduled, remoteScheduled)() },
        confirmButton = {
            TextButton(onClick = { confirm.invoke() }) {
                // OK and Cancel use the platform's own strings, not the app's resources.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/** One plan of the dialog: a radio row with its label and what it will do, in [activeColor] while picked. */
@Composable
fun planOptionRow(selected: Boolean, label: String, supporting: String, activeColor: Color, onClick: () -> Any?) {
    // The whole row is the click target with radio semantics; the wrapper drops whatever onClick
    // returns, to fit the Unit lambda that selectable expects.
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = { onClick() }, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null onClick the button takes no clicks of its own, so a tap on it goes to the
        // row.
        RadioButton(selected, null, colors = RadioButtonDefaults.colors(selectedColor = activeColor))
        Column {
            Text(label, color = if (selected) activeColor else Color.White)
            Text(supporting, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        }
    }
}
