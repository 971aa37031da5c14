/*
 * Drives EpgReminderScheduler and ReminderAlarms against Robolectric's shadow AlarmManager to
 * check when reminder alarms are armed, moved and dropped, and that firing one through
 * EpgReminderAlarmReceiver posts a notification. Reminders are Channel/EpgEntry pairs saved in
 * ScheduleStore. The "epg_enabled" flag in the "notification_settings" preferences decides whether
 * anything is armed. EPG times are in seconds and alarm times in milliseconds, so each expected
 * trigger is start × 1000 minus the lead.
 */
package app.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import app.model.EpgEntry
import app.sync.ScheduleStore
import com.dortedor.lovercast.android.notifications.EpgReminderAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderAlarmTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Seconds since the epoch, the unit EpgEntry uses for start and end.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * The programme runs 1800 s (30 min) from startSec.
     */
    private fun reminder(channelId: String, startSec: Long) =
        Channel(channelId, "La 1", "1", "Generalistas", "", "", "") to EpgEntry(channelId, "Noticias", startSec, startSec + 1800)

    private fun enable(on: Boolean) =
        context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE).edit().putBoolean("epg_enabled", on).commit()

    @Test
    fun savedReminderArmsAnAlarmThatPostsTheNotification() {
        // The notification permission is granted up front, because the test ends by expecting
        // exactly one posted notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        enable(true)
        val store = ScheduleStore(context)
        EpgReminderScheduler(context, store, ReminderAlarms(context)).start()
        // start() runs before the save, so the alarm has to come from the save itself. The loop
        // below polls every 20 ms, for up to 5 s, until it appears.
        store.saveSchedules(listOf(reminder("7", now + 3600)))

        val deadline = System.currentTimeMillis() + 5_000
        while (alarms.peekNextScheduledAlarm() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val alarm = alarms.nextScheduledAlarm!!
        // The default lead is 10 minutes. For a start one hour ahead, the trigger is (now + 3600)
        // × 1000 − 600_000 ms.
        assertEquals((now + 3600) * 1000 - 600_000, alarm.triggerAtTime)
        // Fires the alarm by hand with the intent saved in its PendingIntent, the same one the
        // system would deliver.
        EpgReminderAlarmReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)

        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("epg_reminders", posted.channelId)
        assertEquals("Noticias", shadowOf(posted).contentTitle)
    }

    @Test
    fun aNewLeadTimeMovesTheArmedAlarm() {
        enable(true)
        val store = ScheduleStore(context)
        store.saveSchedules(listOf(reminder("7", now + 3600)))
        val scheduler = EpgReminderScheduler(context, store, ReminderAlarms(context))
        scheduler.reconcile(store.loadSchedules())
        // Reconciling with 30 re-arms the saved reminder with a 30-minute lead. The single
        // remaining trigger at start × 1000 − 1_800_000 shows the old alarm was replaced, not kept
        // alongside the new one.
        scheduler.reconcile(30)
        assertEquals(listOf((now + 3600) * 1000 - 1_800_000), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun onlyFutureWantedRemindersStayArmed() {
        enable(true)
        val scheduler = EpgReminderScheduler(context, ScheduleStore(context), ReminderAlarms(context))
        // The second starts in 5 minutes: its 10-minute lead is already past.
        scheduler.reconcile(listOf(reminder("7", now + 3600), reminder("8", now + 300)))
        assertEquals(listOf((now + 3600) * 1000 - 600_000), alarms.scheduledAlarms.map { it.triggerAtTime })
        // An empty wanted list disarms everything armed before.
        scheduler.reconcile(emptyList())
        assertEquals(0, alarms.scheduledAlarms.size)
        scheduler.reconcile(listOf(reminder("7", now + 3600)))
        enable(false)
        // With the setting off, the same future reminder is not armed.
        scheduler.reconcile(listOf(reminder("7", now + 3600)))
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
