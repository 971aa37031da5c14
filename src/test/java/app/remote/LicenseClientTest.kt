package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The licence client, signed in through Supabase, against the licence stand-in, which refuses everything. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseClientTest {
    @get:Rule val services = StubAppRule()

    @Before fun start() {
        android.os.Build.MODEL // initialised on the test thread before the HTTP engine reads it

    }

    @Test fun aSignedInUserIsRefusedEveryLicenceAction() = runBlocking {
        val auth = SupabaseAuthService()
        val session = auth.signUp("lic${System.nanoTime()}@example.org", "secret123")
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        store.saveSession(session.accessToken!!, session.refreshToken!!, session.user!!.id, session.user!!.email, null, null)
        val client = LicenseClient(store, TokenRefresher(store, auth, null) { System.currentTimeMillis() / 1000 })
        assertTrue(client.fetchEntitlement("dev-1", "Phone", "mobile") is Failure)
        assertTrue(client.redeemCode("ANY-CODE") is AccessDenied)
        assertFalse(client.removeDevice("dev-1"))
        assertFalse(client.deleteAccount())
    }
}
