package app.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dortedor.lovercast.android.notifications.EpgReminderAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderAlarmTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun firedAlarmPostsEpgNotification() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = ReminderAlarms(context)
        val pi = alarms.createPendingIntent("epg:7:1700000000", "Noticias", "La 1", "7")
        alarms.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 1_000L, pi)

        val scheduled = shadowOf(alarms.alarmManager).nextScheduledAlarm!!
        val fired = shadowOf(scheduled.operation).savedIntent
        EpgReminderAlarmReceiver().onReceive(context, fired)

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(nm).allNotifications.single()
        assertEquals("epg_reminders", posted.channelId)
        assertEquals("Noticias", shadowOf(posted).contentTitle)
    }

    @Test
    fun keysWithEmptyExtrasMatchForCancel() {
        val alarms = ReminderAlarms(context)
        val a = alarms.createPendingIntent("epg:7:1", "T", "C", "7")
        assertEquals(a, alarms.createPendingIntent("epg:7:1", "", "", ""))
        assertNotEquals(a, alarms.createPendingIntent("epg:7:2", "T", "C", "7"))
    }
}
