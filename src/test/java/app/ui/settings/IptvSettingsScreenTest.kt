/*
 * Renders the IPTV settings screen, taps the first toggleable node and checks two results: the
 * EPG-enabled preference now reads false, and the second toggleable node is disabled.
 */
package app.ui.settings

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IptvSettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun turningTheGuideOffIsStoredAndLocksPreload() {
        compose.setContent { IptvSettingsScreen {} }
        // Toggles are picked by position: index 0 must be the guide switch and index 1 the preload
        // switch, so reordering the screen's switches would send these checks to other settings.
        compose.onAllNodes(isToggleable())[0].performClick()

        val prefs = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(IptvConstants.PREFS, Context.MODE_PRIVATE)
        // The default true makes this fail when nothing was written, so it proves a false value
        // was stored rather than simply missing.
        assertFalse(prefs.getBoolean(IptvConstants.PREF_DATA_SOURCE_EPG_ENABLED, true))
        compose.onAllNodes(isToggleable())[1].assertIsNotEnabled()
    }
}
