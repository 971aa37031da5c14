/*
 * Tests LicenseViewModel over a LicenseManager built from LicenseClient, LicenseCache and the
 * given SessionStore. Each test saves a session first, so the manager sees a signed-in user. With
 * an empty cache the status starts as NoCache. A check the service refuses leaves NoCache in place
 * and sets an offline message. Signing out clears the stored session and moves the status to
 * NoSession.
 */
package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.remote.LicenseClient
import app.remote.SupabaseAuthService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import license.LicenseCache
import license.LicenseDeviceInfo
import license.LicenseManager
import license.NoCache
import license.NoSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** LicenseViewModel shows the manager's state; the licence stand-in refuses, so nothing unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    /**
     * The same SessionStore goes to the client, the manager and AuthRepository, so a sign-out is
     * seen by all three.
     */
    private fun viewModel(sessions: SessionStore) = LicenseViewModel(
        LicenseManager(LicenseClient(sessions, null), LicenseCache(context), sessions, LicenseDeviceInfo("dev-1")),
        AuthRepository(SupabaseAuthService(), sessions),
    )

    @Test fun aRefusedCheckKeepsTheLockedStateAndSaysSo() = runBlocking {
        val sessions = SessionStore(context).apply { saveSession("acc", "ref", "u1", null, null, null) }
        val vm = viewModel(sessions)
        assertEquals(NoCache, vm.licenseStatus.value)
        // checkLicense runs on IO while this coroutine polls statusMessage, since the message is
        // the only signal that the check has finished.
        val job = launch(Dispatchers.IO) { vm.checkLicense() }
        while (vm.statusMessage.value == null) delay(10)
        assertEquals(NoCache, vm.licenseStatus.value)
        assertEquals("Sin conexión: se muestra el último estado conocido", vm.statusMessage.value)
        job.cancel()
        // isRefreshing is already false once the message is set.
        assertFalse(vm.isRefreshing.value)
    }

    @Test fun signOutEndsTheSessionAndTheLicenceAsksForASignIn() {
        val sessions = SessionStore(context).apply { saveSession("acc", "ref", "u1", null, null, null) }
        val vm = viewModel(sessions)
        vm.signOut()
        // signOut finishes on the main looper, so the test pumps it until the status becomes
        // NoSession.
        awaitMain { vm.licenseStatus.value == NoSession }
        assertNull(sessions.getSession())
    }
}
