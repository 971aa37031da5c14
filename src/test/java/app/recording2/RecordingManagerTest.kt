/*
 * Checks that RecordingManager stores a scheduled recording, arms an alarm for it, re-arms it when
 * a second manager is built over the same context, and disarms it on cancel. The fourth and fifth
 * constructor arguments are callbacks that record each arm (id and time) and each cancel (id) in
 * local lists, which the assertions then read. The second manager sees the recording the first one
 * stored, so both share persisted state through the app context.
 */
package app.recording2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingManagerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val channel = Channel("7", "La 1", "c", "Cat", "", "http://host/live/7.m3u8", "")

    @Test
    fun scheduleArmsAndRestartRearmsAndCancelDisarms() {
        val armed = mutableListOf<Pair<String, Long>>()
        val cancelled = mutableListOf<String>()
        // Starts one hour ahead, so the recording is still in the future when the second manager
        // is built. It ends 1_800_000 ms (30 min) later.
        val start = System.currentTimeMillis() + 3_600_000L
        val first = RecordingManager(context, {}, {}, { id, at -> armed += id to at }, { cancelled += it })
        first.scheduleRecording(channel, "Noticias", start, start + 1_800_000L)
        // recordings is a flow. Waiting up to 5 s for the first non-empty list lets the store
        // write finish before the status and URL are checked.
        val rec = runBlocking { withTimeout(5_000) { first.recordings.first { it.isNotEmpty() } } }.single()
        assertEquals(RecordingStatus.SCHEDULED, rec.status)
        assertTrue(rec.tsUrl.endsWith("/7.ts"))

        // A new manager (as after boot) re-arms the stored future recording.
        val second = RecordingManager(context, {}, {}, { id, at -> armed += id to at }, { cancelled += it })
        // There are two identical entries at the start time: one from scheduleRecording on the
        // first manager and one from the second manager's construction alone.
        assertEquals(listOf(rec.recordingId to start, rec.recordingId to start), armed)

        second.cancel(rec.recordingId)
        assertEquals(listOf(rec.recordingId), cancelled)
        runBlocking { withTimeout(5_000) { second.recordings.first { it.isEmpty() } } }
    }
}
