/*
 * Renders the settings hub as a scrolling column of NavItem rows inside a Scaffold, plus a start
 * tab picker dialog. Pages that the hub's parameters name open through those callbacks. The others
 * go through LocalSettingsPageOpener with a back stack index, and its default is an empty lambda,
 * so those rows do nothing when no opener is provided. The remembered showStartTabs flag ties the
 * parts together: the start screen row sets it, the dialog shows while it is true, and choosing a
 * StartTabOption reports the tab through onStartTabChange before clearing it.
 */
@file:JvmName("SettingsComponents")

package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.main.MainTab
import com.dortedor.lovercast.R

/** Opens a settings page by its back stack index; the root provides it for the pages the hub's callbacks don't name. */
val LocalSettingsPageOpener = staticCompositionLocalOf<(Int) -> Unit> { {} }

/**
 * The settings hub: one entry per settings page, the start tab picker and an update check. The
 * entries that need a signed-in account are enabled by [isEnabled].
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onAccount: () -> Unit,
    onProfiles: () -> Unit,
    onNotifications: () -> Unit,
    onDownloads: () -> Unit,
    onHiddenChannels: () -> Unit,
    onAbout: () -> Unit,
    onLogout: () -> Unit,
    onCheckUpdates: () -> Unit,
    isEnabled: Boolean,
    startTab: MainTab,
    onStartTabChange: (MainTab) -> Unit,
) {
    // The flag survives recompositions. Only the start screen row sets it, and the dialog's
    // dismiss, its button or a choice clear it.
    val showStartTabs = remember { mutableStateOf(false) }
    Scaffold(
        topBar = { AppTopBar(stringResource(R.string.common_settings), onBack, CloseIconLambda.Instance) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            // Account and profiles pass isEnabled, so without a signed-in account these rows are
            // greyed and ignore taps.
            NavItem(stringResource(R.string.settings_account), onAccount, isEnabled)
            NavItem(stringResource(R.string.settings_profiles), onProfiles, isEnabled)
            // These rows use NavItem's default, so they stay enabled whatever isEnabled is.
            NavItem(stringResource(R.string.notif_settings_title), onNotifications)
            NavItem(stringResource(R.string.saved_title), onDownloads)
            NavItem(stringResource(R.string.settings_hidden_channels), onHiddenChannels)
            // The sources (8, whose menu opens the IPTV settings, 9), player (10), Stremio (11) and licence (12) pages.
            val openPage = LocalSettingsPageOpener.current
            NavItem(stringResource(R.string.sources_info_title), { openPage(8) })
            NavItem(stringResource(R.string.ps_title), { openPage(10) })
            NavItem("Stremio", { openPage(11) })
            NavItem(stringResource(R.string.lic_status), { openPage(12) })
            // The label joins the fixed text, ": " and the current tab's title. A tap only opens
            // the picker; the change itself happens in the dialog.
            NavItem(stringResource(R.string.settings_start_screen) + ": " + stringResource(startTab.titleRes), { showStartTabs.value = true })
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            NavItem(stringResource(R.string.settings_check_updates), onCheckUpdates)
            NavItem(stringResource(R.string.settings_about), onAbout)
            // The legal page's other document, the privacy policy (13).
            NavItem(stringResource(R.string.legal_privacy_title), { openPage(13) })
            // Logout is gated the same way as account and profiles.
            NavItem(stringResource(R.string.acc_logout), onLogout, isEnabled)
        }
    }
    // The dialog is composed outside the Scaffold and only while the flag is true; tapping outside
    // it clears the flag through onDismissRequest.
    if (showStartTabs.value) {
        // The shared title lambda is cast to the composable slot type, so the unchecked-cast
        // warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { showStartTabs.value = false },
            title = SettingsStartTextLambda.Instance as @Composable () -> Unit,
            text = {
                Column {
                    // There is one option per MainTab entry, in declaration order, and only the
                    // one equal to startTab shows a selected radio.
                    for (tab in MainTab.entries) {
                        StartTabOption(stringResource(tab.titleRes), tab == startTab) {
                            // The choice is reported before the dialog closes. The hub shows the
                            // new tab only once the caller passes it back in as startTab.
                            onStartTabChange(tab)
                            showStartTabs.value = false
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = remember { BooleanStateAction(showStartTabs, 10) }) { CloseButtonLabel(this) } },
        )
    }
}

/** A settings entry that opens its page. */
@Composable
fun NavItem(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // A disabled row uses onSurfaceVariant and clickable(enabled = false). Because padding follows
    // clickable, the whole padded area responds to taps.
    Text(
        text,
        style = MaterialTheme.typography.bodyLarge,
        color = if (enabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 16.dp),
    )
}

/** One start tab choice; the selected one is marked. */
@Composable
fun StartTabOption(text: String, selected: Boolean, onClick: () -> Unit) {
    // The Row and the RadioButton both call onClick, so tapping the label or the button selects
    // alike.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}
