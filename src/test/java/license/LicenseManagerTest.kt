package license

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.remote.AccessDenied
import app.remote.LicenseClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    @get:Rule val services = StubAppRule()
    private val sessions = SessionStore(context)
    private val cache = LicenseCache(context)
    private val day = 86_400_000L

    private fun manager() = LicenseManager(LicenseClient(sessions, null), cache, sessions, LicenseDeviceInfo("dev-1"))

    /** A cached entitlement last confirmed [ago] ms before now. */
    private fun cached(ago: Long, status: String = "active", tier: String = "annual", expiresIn: Long? = 30 * day, allowed: Boolean = true) {
        val now = System.currentTimeMillis()
        cache.prefs.edit().clear().putString("status", status).putString("tier", tier).putLong("last_check_ms", now - ago)
            .putBoolean("device_allowed", allowed).putInt("max_devices", 2)
            .apply { expiresIn?.let { putLong("expires_at_ms", now + it) } }.commit()
    }

    @Before
    fun signIn() {
        sessions.saveSession("acc", "ref", "u1", null, null, null)
    }

    @Test
    fun offlineWindowTrustsThreeDaysGracesSevenAndRefusesABackwardClock() {
        cached(ago = 2 * day)
        assertTrue(manager().currentState() is Active)
        cached(ago = 5 * day)
        val grace = manager().currentState()
        assertTrue(grace is GraceOffline && grace.isActive())
        cached(ago = 8 * day)
        assertEquals(Invalid, manager().currentState())
        cached(ago = -3_600_000L)
        assertEquals(Invalid, manager().currentState())
    }

    @Test
    fun cachedStatusesThatDoNotPass() {
        cached(ago = 0, status = "revoked")
        assertEquals(Revoked, manager().currentState())
        cached(ago = 0, expiresIn = -1)
        assertEquals(Invalid, manager().currentState())
        cached(ago = 0, allowed = false)
        assertEquals(DeviceLimitReached(2), manager().currentState())
        cached(ago = 0, tier = "trial", expiresIn = 2 * day + 60_000)
        assertEquals(3, (manager().currentState() as TrialActive).daysLeft)
        sessions.clear()
        assertEquals(NoSession, manager().currentState())
    }

    @Test
    fun theRefusingServerGrantsNothing() = runBlocking {
        val fresh = manager()
        assertFalse(fresh.refreshLicense())
        assertEquals(NoCache, fresh.state.value)
        assertTrue(fresh.activateDevice("FREE-CODE") is AccessDenied)
        cached(ago = 8 * day)
        val stale = manager()
        assertFalse(stale.refreshLicense())
        assertEquals(Invalid, stale.state.value)
        assertFalse(stale.state.value.isActive())
    }
}
