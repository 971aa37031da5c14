/*
 * Follows a scheduled recording from the stored schedule to the AlarmManager alarm, then through
 * the alarm receiver to the recording service, which writes blocks from the stub server's live
 * stream. A second test drops every alarm, as a reboot would, and checks that the boot receiver
 * re-arms only the recording that has not yet started. Robolectric delivers no alarms and starts
 * no services, so each test takes the recorded alarm or start intent and passes it on by hand.
 */
package app.recording

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import com.dortedor.lovercast.android.recording.MobileRecordingService
import com.dortedor.lovercast.android.recording.RecordingAlarmReceiver
import com.dortedor.lovercast.android.recording.RecordingBootReceiver
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledRecordingTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule val services = StubServerRule()
    private val stub get() = services.server

    /**
     * Koin can only be started once per process, so each test's startKoin needs this stop.
     */
    @After fun stop() = stopKoin()

    @Test
    fun alarmStartsTheServiceWhichWritesBlocksFromTheLiveStream() {
        val alarms = RecordingAlarmScheduler(context)
        // The last two lambdas send schedule and cancel to the real alarm scheduler, so the shadow
        // AlarmManager records the alarm.
        val manager = RecordingManager(context, {}, {}, { id, at -> alarms.schedule(id, at) }, { alarms.cancel(it) })
        startKoin { modules(module { single { manager }; single { OkHttpClient() } }) }
        val channel = Channel("1001", "Canal 24", "1", "Noticias", "", "${stub.baseUrl}/xtream/live/demo/demo123/1001.ts", "")
        // The start is 500 ms ahead, so it lies in the future when scheduled. The recording runs
        // for 3 s.
        val start = System.currentTimeMillis() + 500
        manager.scheduleRecording(channel, "Telediario", start, start + 3_000)
        // The service reads the listed recordings, which follow the stored ones on another thread.
        runBlocking { withTimeout(5_000) { manager.recordings.first { it.isNotEmpty() } } }

        // The alarm must fire at exactly the scheduled start. Its PendingIntent's saved intent is
        // then given to the receiver.
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(start, alarm.triggerAtTime)
        RecordingAlarmReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        // The receiver's service start is only recorded. The test builds the service from that
        // intent and runs create and onStartCommand.
        val started = shadowOf(context).nextStartedService
        val service = Robolectric.buildService(MobileRecordingService::class.java, started).create().startCommand(0, 1).get()
        // There must be exactly one active job, and the manager must already report it as
        // RECORDING.
        val job = service.activeJobs.values.single()
        assertEquals(RecordingStatus.RECORDING, manager.recordingsFlow.value.single().status)

        // The job goes on past COMPLETED (its notice, the service's stop): it ends before the test does.
        val done = runBlocking { withTimeout(20_000) { job.join(); manager.recordings.first { it.single().status == RecordingStatus.COMPLETED } } }.single()
        val blocks = done.blockPaths.map(::File)
        assertTrue(blocks.isNotEmpty() && blocks.all { it.exists() && it.parentFile == File(done.dirPath) })
        // The blocks hold at least one byte and no more than the recording's byte count.
        assertTrue(blocks.sumOf { it.length() } in 1..done.bytes)
        // 0x47 is the MPEG transport-stream sync byte, so the first block starts with a packet.
        assertEquals(0x47, blocks.first().readBytes()[0].toInt())
    }

    @Test
    fun bootReArmsOnlyFutureScheduledRecordings() {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = RecordingAlarmScheduler(context)
        // Each call builds a new manager over the same context, which stands for a restarted
        // process reading what the earlier one stored.
        val managerOnStart = { RecordingManager(context, {}, {}, { id, at -> alarms.schedule(id, at) }, { alarms.cancel(it) }) }
        val channel = Channel("1001", "Canal 24", "1", "Noticias", "", "${stub.baseUrl}/xtream/live/demo/demo123/1001.ts", "")
        val now = System.currentTimeMillis()
        managerOnStart().apply {
            // This one started a minute ago and is still running.
            scheduleRecording(channel, "Pasado", now - 60_000, now + 60_000)
            scheduleRecording(channel, "Futuro", now + 3_600_000, now + 7_200_000)
        }
        // A reboot clears every alarm; the boot receiver starts the manager, which re-arms from disk.
        shadowOf(am).scheduledAlarms.forEach { am.cancel(it.operation!!) }
        // The manager that Koin creates is a new one, so the re-arming can come only from stored
        // state.
        startKoin { modules(module { single { managerOnStart() } }) }
        RecordingBootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Only the recording an hour ahead gets its alarm back. The running one is not re-armed,
        // even though it has not ended.
        assertEquals(listOf(now + 3_600_000), shadowOf(am).scheduledAlarms.map { it.triggerAtTime })
    }
}
