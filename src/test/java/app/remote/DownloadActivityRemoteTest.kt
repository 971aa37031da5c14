/*
 * Exercises DownloadActivityRemote and TvPlayCommandRepository against the services StubAppRule
 * provides. Each test signs up a fresh account and saves its tokens in SessionStore, which the
 * remotes are built over. Download activity is reported per device id and read back per user. A
 * play command is refused while no session is stored, and afterwards comes back as a pending row
 * for the signed-in user.
 */
package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The devices' download activity and the TV play commands through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadActivityRemoteTest {
    @get:Rule val services = StubAppRule()

    @Before fun start() {
        // Touches android.os.Build once before any request in the tests runs.
        android.os.Build.MODEL
    }

    @Test fun eachDeviceKeepsOneRowWithItsLatestCount() = runBlocking {
        // A nanoTime-based address gives every run a new account, so sign-up never meets an
        // existing user.
        val session = SupabaseAuthService().signUp("dl${System.nanoTime()}@example.org", "secret123")
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        store.saveSession(session.accessToken!!, session.refreshToken!!, session.user!!.id, session.user!!.email, null, null)
        val remote = DownloadActivityRemote(store, null)
        val user = session.user!!.id
        assertTrue(remote.reportActivity(user, "tv", "Salón", "TV", 2))
        assertTrue(remote.reportActivity(user, "phone", "Móvil", "Móvil", 1))
        // This is a second report for "tv", now with a count of 0. The fetch must hold one row per
        // device with the latest count, so tv's 2 becomes 0 and a zero count still keeps its row.
        assertTrue(remote.reportActivity(user, "tv", "Salón", "TV", 0))
        val rows = remote.fetchActivity(user).associateBy { it.deviceId }
        assertEquals(mapOf("tv" to 0, "phone" to 1), rows.mapValues { it.value.activeCount })
    }

    @Test fun aPlayCommandIsQueuedForTheUsersTvOnlyWithASession() = runBlocking {
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        val commands = TvPlayCommandRepository(store, null)
        // No session is saved yet, so the command is refused with null.
        assertNull(commands.sendPlayCommand("1001", "Canal 24", null))
        val session = SupabaseAuthService().signUp("tv${System.nanoTime()}@example.org", "secret123")
        store.saveSession(session.accessToken!!, session.refreshToken!!, session.user!!.id, session.user!!.email, null, null)
        // The row read back carries the stored user's id, the channel given here, and the status
        // "pending".
        val row = commands.sendPlayCommand("1001", "Canal 24", "http://logo")!!
        assertEquals(listOf(session.user!!.id, "1001", "Canal 24", "pending"), listOf(row.userId, row.channelId, row.channelName, row.status))
    }
}
