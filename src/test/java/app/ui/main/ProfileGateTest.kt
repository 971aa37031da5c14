/*
 * Renders ProfileGateScreen with two profiles, p1 preselected, and checks that tapping a profile's
 * name passes that exact profile to the callback.
 */
package app.ui.main

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.remote.RemoteProfile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileGateTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingAProfilePicksThatProfile() {
        val ana = RemoteProfile("p1", name = "ana")
        val bea = RemoteProfile("p2", name = "bea")
        var picked: RemoteProfile? = null
        compose.setContent { ProfileGateScreen(listOf(ana, bea), selectedId = "p1") { picked = it } }

        // bea's avatar shows the uppercase initial B, not the lowercase letter of its name.
        compose.onNodeWithText("B").assertExists()
        compose.onNodeWithText("bea").performClick()
        // The callback receives the same profile object that was tapped.
        assertEquals(bea, picked)
    }
}
