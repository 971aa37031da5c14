package app.ui.settings

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** The preference file and keys of the IPTV settings page. */
object IptvConstants {
    const val PREFS = "radiovision_prefs"
    const val PREF_DATA_SOURCE_EPG_ENABLED = "epg_enabled"
    // The key PreferenceChangeHandler also writes for EPG preload.
    const val PREF_IPTV_PRELOAD_ENABLED = "epg_preload"
}

/** IPTV settings: the stored EPG and preload switches, read once and written on each change. */
@Composable
fun IptvSettingsScreen(onBack: () -> Unit) {
    val prefs = LocalContext.current.getSharedPreferences(IptvConstants.PREFS, Context.MODE_PRIVATE)
    val epgEnabled = remember { mutableStateOf(prefs.getBoolean(IptvConstants.PREF_DATA_SOURCE_EPG_ENABLED, true)) }
    val preloadEnabled = remember { mutableStateOf(prefs.getBoolean(IptvConstants.PREF_IPTV_PRELOAD_ENABLED, false)) }
    Scaffold(
        topBar = { AppTopBar(stringResource(R.string.iptv_settings_title), onBack, BackIconLambda4.INSTANCE) },
        content = IptvSettingsScreenContent(prefs, epgEnabled, preloadEnabled),
    )
}
