package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The devices' download activity through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadActivityRemoteTest {
    private lateinit var stub: StubServer

    @Before fun start() {
        android.os.Build.MODEL
        stub = StubServer().start()
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
    }

    @Test fun eachDeviceKeepsOneRowWithItsLatestCount() = runBlocking {
        val session = SupabaseAuthService().signUp("dl${System.nanoTime()}@example.org", "secret123")
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        store.saveSession(session.accessToken!!, session.refreshToken!!, session.user!!.id, session.user!!.email, null, null)
        val remote = DownloadActivityRemote(store, null)
        val user = session.user!!.id
        assertTrue(remote.reportActivity(user, "tv", "Salón", "TV", 2))
        assertTrue(remote.reportActivity(user, "phone", "Móvil", "Móvil", 1))
        assertTrue(remote.reportActivity(user, "tv", "Salón", "TV", 0))
        val rows = remote.fetchActivity(user).associateBy { it.deviceId }
        assertEquals(mapOf("tv" to 0, "phone" to 1), rows.mapValues { it.value.activeCount })
    }
}
