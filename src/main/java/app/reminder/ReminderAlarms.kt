/*
 * Builds broadcast PendingIntents for EPG reminder alarms and exposes the system AlarmManager, so
 * callers can set or cancel those alarms with matching intents.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dortedor.lovercast.android.notifications.EpgReminderAlarmReceiver

/**
 * Gateway de bajo nivel a AlarmManager + PendingIntent. Sin estado.
 */
class ReminderAlarms(private val context: Context) {

    val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun createPendingIntent(
        uniqueId: String,
        programTitle: String,
        channelName: String,
        streamId: String
    ): PendingIntent {
        val intent = Intent(context, EpgReminderAlarmReceiver::class.java).apply {
            action = "com.dortedor.lovercast.android.notifications.EPG_FIRE"
            // Putting the key in the data URI keeps intents for different reminders distinct even
            // if their request codes collide, because extras are ignored when intents are matched.
            data = Uri.parse("epgreminder://$uniqueId")
            putExtra("title", programTitle)
            putExtra("channelName", channelName)
            putExtra("channelId", streamId)
        }
        // The request code is the key's hashCode. FLAG_UPDATE_CURRENT replaces the extras of an
        // existing matching PendingIntent, so a rescheduled reminder carries its latest title.
        return PendingIntent.getBroadcast(
            context,
            uniqueId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
