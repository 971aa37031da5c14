/*
 * Arms and cancels one wake-up alarm per recording id, which broadcasts to RecordingAlarmReceiver
 * with the id as an extra. schedule and cancel each rebuild the same PendingIntent from the id, so
 * cancel, or a later schedule that replaces the earlier alarm, reaches the alarm set before.
 */
package app.recording

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.dortedor.lovercast.android.recording.RecordingAlarmReceiver

/** Arms and disarms the AlarmManager alarm that starts a scheduled recording at its start time. */
class RecordingAlarmScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun pendingIntent(recordingId: String): PendingIntent = PendingIntent.getBroadcast(
        context,
        recordingId.hashCode(),
        Intent(context, RecordingAlarmReceiver::class.java)
            .setData(Uri.parse("recording://$recordingId"))
            .putExtra("recordingId", recordingId),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    fun schedule(recordingId: String, startAtMs: Long) {
        val pi = pendingIntent(recordingId)
        // Without the exact-alarm permission on API 31+ the exact call would throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startAtMs, pi)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startAtMs, pi)
        }
    }

    fun cancel(recordingId: String) = alarmManager.cancel(pendingIntent(recordingId))
}
