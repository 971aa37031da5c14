/*
 * Shows one radio row for each lead time in ReminderSettings.leadOptions and marks the row whose
 * minutes equal selectedMinutes. Tapping a row passes the choice to saveLeadMinutes, along with
 * the context, the scheduler and both caller-owned state holders.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reminder.EpgReminderScheduler
import app.reminder.ReminderSettings
import com.dortedor.lovercast.R

class NotificationSettingsContent(
    private val context: Context,
    private val preferences: EpgReminderScheduler,
    private val selectedMinutes: MutableIntState,
    private val selectionState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column {
            for (minutes in ReminderSettings.leadOptions) {
                // Keyed on minutes so each row keeps its own handler. Tapping the row or its radio
                // saves the lead time and closes the picker held by selectionState.
                val onClick = remember(context, preferences, minutes) {
                    {
                        // selectedMinutes and selectionState are not remember keys. The lambda
                        // reads them through this instance's constructor fields, which never
                        // change.
                        saveLeadMinutes(context, preferences, selectedMinutes, selectionState, minutes)
                    }
                }
                // clickable comes before padding, so the whole row, padding included, is the touch
                // target. The radio button shares the same handler, so both taps save the same
                // value.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(vertical = 4.dp, horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // This is compared against the current state value on each recomposition, so
                    // the mark follows selectedMinutes when it changes. If no option equals it, no
                    // radio is selected.
                    val isActive = minutes == selectedMinutes.intValue
                    RadioButton(
                        selected = isActive,
                        onClick = onClick,
                    )
                    // The label puts the minute count into the notif_lead_minutes string resource.
                    Text(
                        text = stringResource(
                            R.string.notif_lead_minutes,
                            minutes,
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(start = 4.dp),
                    )
                }
            }
        }
    }
}
