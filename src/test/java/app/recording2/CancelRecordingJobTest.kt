/*
 * Signs up against the backend stub, schedules a remote recording, and cancels it through
 * ScheduledRecordingSync twice. A time that does not match the job's start leaves the local list
 * as it was. A matching time removes the job from the list and leaves its remote status as
 * cancelled.
 */
package app.recording2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.remote.ScheduledRecordingRepository
import app.remote.SupabaseAuthService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** A remote scheduled recording cancelled through ScheduledRecordingSync against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelRecordingJobTest {
    @get:Rule val services = StubAppRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun cancelMarksTheRemoteJobCancelledAndDropsItsRecordOnlyForALiveMatch() = runBlocking {
        val sessionStore = SessionStore(context)
        // The sign-up stores the session, and both the repository and the sync read it from
        // sessionStore.
        AuthRepository(SupabaseAuthService(), sessionStore).signUp("rec@example.com", "secret123")
        val userId = sessionStore.getSession()!!.userId
        val remote = ScheduledRecordingRepository(sessionStore, null)
        val job = remote.scheduleRecording(userId, "ch1", "Uno", null, "News", 1_000L, 2_000L)!!
        val sync = ScheduledRecordingSync(remote, sessionStore)
        // The sync's own first read fills an empty list on another thread: it lands before the list is emptied below.
        withTimeout(5_000) { sync._jobs.first { it.isNotEmpty() } }
        sync._jobs.value = remote.fetchRecordings(userId)

        // The job starts at 1_000, so 5_000 does not match and the job stays in the list.
        sync.cancelRecordingJob(job.id, "ch1", 5_000L)
        assertEquals(1, sync._jobs.value.size)

        // This time matches the start, so the job leaves the list.
        sync.cancelRecordingJob(job.id, "ch1", 1_000L)
        assertTrue(sync._jobs.value.isEmpty())
        assertEquals("cancelled", remote.fetchRecordings(userId).single { it.id == job.id }.status)
    }
}
