/*
 * Builds the licence stack by hand over a saved session, refreshes the licence once and then
 * composes LicenseBlockScreen. It waits for the view model's status message, then flips the
 * refreshing flag to see the check button's label switch and back. It taps the check button,
 * enters and redeems a code, and waits until the categories state becomes ErrorState2, whose
 * message must be on screen.
 */
package app.license

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.catalog.ErrorState2
import app.catalog.LicenseViewModel
import app.remote.LicenseClient
import app.remote.SupabaseAuthService
import kotlinx.coroutines.runBlocking
import license.LicenseCache
import license.LicenseDeviceInfo
import license.LicenseManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/**
 * The block screen shows the state the licence stand-in leaves (it always refuses), checks it again as it shows (its check
 * button's label spins while checking), and a redeemed code reports the refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseBlockScreenTest {
    @get:Rule(order = 0)
    val services = StubAppRule()
    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theRefusedLicenceIsCheckedAgainAndStaysBlockedAndARedeemedCodeIsRefused() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        android.os.Build.MODEL
        // A saved session gives the licence client, the manager and the auth repository a
        // signed-in user.
        val sessions = SessionStore(context).apply { saveSession("acc", "ref", "u1", null, null, null) }
        val manager = LicenseManager(LicenseClient(sessions, null), LicenseCache(context), sessions, LicenseDeviceInfo("dev-1"))
        // The refresh runs before the view model exists, so the screen's first status already
        // reflects it.
        runBlocking { manager.refreshLicense() }
        val vm = LicenseViewModel(manager, AuthRepository(SupabaseAuthService(), sessions))
        compose.setContent { LicenseBlockScreen(vm.licenseStatus.value, vm) {} }
        // Each poll drains the main looper so work posted there can progress; the wait gives up
        // after 5 s.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); vm.statusMessage.value != null }
        // Setting the flag directly shows the checking label without waiting for a real check.
        vm.mutableIsRefreshing.value = true
        compose.onNodeWithText("Comprobando…").assertExists()
        // The flag is reset so the button shows its normal label for the click below.
        vm.mutableIsRefreshing.value = false

        compose.onNodeWithText("Licencia caducada").assertExists()
        compose.onNodeWithText("Comprobar estado").performClick()
        compose.onNodeWithText("Código de licencia").performTextInput("LVC-AAAA-BBBB-CCCC")
        // hasClickAction picks the button over any other node carrying the same text.
        compose.onNode(hasText("Canjear código") and hasClickAction()).performClick()
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); vm.categories.value is ErrorState2 }
        // The text on screen must equal the view model's error message exactly.
        compose.onNodeWithText((vm.categories.value as ErrorState2).message).assertExists()
    }
}
