/*
 * Builds the IPTV settings body as a lambda that takes the padding handed in by the caller. It
 * lays out a scrolling column of rows separated by dividers. Each of the two working toggles
 * writes to the caller's MutableState and to SharedPreferences on every change, so the screen
 * updates at once and the choice persists. The caller owns those states and should seed them from
 * the same preference keys.
 */
package app.ui.settings

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import com.dortedor.lovercast.R

/**
 * Returns a composable lambda rather than being composable itself; the lambda captures prefs and
 * both states.
 */
fun IptvSettingsScreenContent(
    prefs: SharedPreferences,
    epgEnabled: MutableState<Boolean>,
    preloadEnabled: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A read-only row whose value comes from resources, so nothing here can change it.
        CatalogFilter.ValueRow(
            title = stringResource(R.string.iptv_refresh_title),
            value = stringResource(R.string.iptv_refresh_value),
            subtitle = stringResource(R.string.iptv_refresh_subtitle)
        )

        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        // Memory state is updated first, then core-ktx edit applies the preference asynchronously,
        // since commit defaults to false.
        CatalogFilter.SwitchRow(
            title = stringResource(R.string.iptv_epg_title),
            subtitle = stringResource(R.string.iptv_epg_subtitle),
            checked = epgEnabled.value,
            enabled = true,
            onCheckedChange = { enabled ->
                epgEnabled.value = enabled
                prefs.edit { putBoolean(IptvConstants.PREF_DATA_SOURCE_EPG_ENABLED, enabled) }
            }
        )

        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        // This row is enabled only while EPG is on; turning EPG off greys it out but leaves
        // preloadEnabled and its stored value unchanged.
        CatalogFilter.SwitchRow(
            title = stringResource(R.string.iptv_epg_preload_title),
            subtitle = stringResource(R.string.iptv_epg_preload_subtitle),
            checked = preloadEnabled.value,
            enabled = epgEnabled.value,
            onCheckedChange = { enabled ->
                preloadEnabled.value = enabled
                prefs.edit { putBoolean(IptvConstants.PREF_IPTV_PRELOAD_ENABLED, enabled) }
            }
        )

        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        CatalogFilter.SwitchRow(
            title = stringResource(R.string.iptv_merge_title),
            subtitle = stringResource(R.string.iptv_merge_subtitle),
            checked = false,
            enabled = false,
            onCheckedChange = { }
        )

        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)

        // The user agent is shown as a fixed literal, not read from preferences.
        CatalogFilter.ValueRow(
            title = stringResource(R.string.iptv_user_agent_title),
            value = "IPTVSmartersPro",
            subtitle = stringResource(R.string.iptv_user_agent_subtitle)
        )

        // Leaves 32dp below the last row at the end of the scroll.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
