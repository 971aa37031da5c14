/*
 * Draws the notification settings screen as one vertically scrolling column: an optional
 * permission banner, the EPG reminder toggle, a lead-time row, a divider and the availability
 * toggle. Settings state is hoisted in from the caller. This composable reads that state to decide
 * what to show and routes changes to setEpgReminders, setAvailabilityAlerts or the showLeadPicker
 * flag. shouldAskEpgPermission both disables the EPG toggle and hides the lead-time row, so
 * reminders cannot be configured here while it is true.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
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
import com.dortedor.lovercast.R
import app.sync.ItemStore

@Composable
internal fun NotificationSettingsContent2(
    padding: PaddingValues,
    showBanner: Boolean,
    context: Context,
    sources: ItemStore,
    reminderScheduler: EpgReminderScheduler,
    bannerDismissed: MutableState<Boolean>,
    shouldAskEpgPermission: Boolean,
    epgReminderEnabled: MutableState<Boolean>,
    showLeadPicker: MutableState<Boolean>,
    leadTimeMin: MutableIntState,
    availabilityEnabled: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Banner de advertencia. Solo se muestra si no fue descartado.
        if (showBanner && !bannerDismissed.value) {
            // Keying remember on context keeps one callback object across recompositions, so
            // PermissionWarning gets a new lambda only when the context changes.
            val openSettings = remember(context) {
                { openNotificationSettings(context) }
            }
            PermissionWarning(onOpenSystemSettings = openSettings)
        }

        // Sección EPG
        val epgTitle = stringResource(R.string.notif_epg_title)
        // While a source is still required, the subtitle says so and epgEnabled below is false,
        // which disables the toggle.
        val epgSubtitle = if (shouldAskEpgPermission) {
            stringResource(R.string.notif_epg_needs_source)
        } else {
            stringResource(R.string.notif_epg_subtitle)
        }
        val epgEnabled = !shouldAskEpgPermission
        // What switching does is left to setEpgReminders, which is handed epgReminderEnabled
        // together with the new value. The checked argument only mirrors that state.
        val onEpgToggle = remember(context, sources, reminderScheduler) {
            { on: Boolean -> setEpgReminders(context, reminderScheduler, epgReminderEnabled, sources, on) }
        }
        ToggleItem(
            title = epgTitle,
            subtitle = epgSubtitle,
            enabled = epgEnabled,
            checked = epgReminderEnabled.value,
            onCheckedChange = onEpgToggle,
        )

// Solo se muestra si epgReminderEnabled=true y shouldAskEpgPermission=false.
        if (epgReminderEnabled.value && !shouldAskEpgPermission) {
            // Clicking anywhere on the row only raises showLeadPicker; no picker is drawn inside
            // this composable.
            val openLeadPicker = remember { { showLeadPicker.value = true } }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = openLeadPicker)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.notif_lead_title),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.weight(1f),
                )
                // Reading leadTimeMin.intValue here ties the text to the minute count, so a change
                // recomposes it with the newly formatted value.
                Text(
                    text = stringResource(R.string.notif_lead_min_short, leadTimeMin.intValue),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                )
            }
        }

        /* Divisor */
        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        /* Sección disponibilidad */
        val availabilityTitle = stringResource(R.string.notif_availability_title)
        val availabilitySubtitle = stringResource(R.string.notif_availability_subtitle)
        // Same keys as the EPG callback. availabilityEnabled is captured rather than keyed.
        val onAvailabilityToggle = remember(context, sources) {
            { on: Boolean -> setAvailabilityAlerts(context, availabilityEnabled, on) }
        }
        // checked is bound to availabilityEnabled directly. With no enabled argument, the toggle always
        // takes its default.
        ToggleItem(
            title = availabilityTitle,
            subtitle = availabilitySubtitle,
            checked = availabilityEnabled.value,
            onCheckedChange = onAvailabilityToggle,
        )
        // Leaves 24dp of empty space after the last toggle at the end of the scroll.
        Spacer(Modifier.height(24.dp))
    }
}
