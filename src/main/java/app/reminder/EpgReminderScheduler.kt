/*
 * Keeps AlarmManager reminders in step with the stored EPG schedule. Each pass builds the set of
 * wanted reminders, cancels alarms whose keys were saved last time but are no longer wanted, sets
 * an alarm for each wanted reminder, and saves the new keys in private preferences. start() runs a
 * pass for every emission of the store's schedule flow on an IO coroutine. reconcile(Int) runs a
 * pass after saving a new lead time. The lead and the on/off switch come from the
 * notification_settings preferences, which ReminderSettings also reads.
 */
package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.model.Channel2
import app.model.EpgEntry
import app.sync.ItemStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EpgReminderScheduler(
    private val context: Context,
    private val repo: ItemStore,
    private val scheduler: ReminderAlarms
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val initialized = AtomicBoolean(false)
    private val prefs = context.getSharedPreferences("epg_reminders_state", Context.MODE_PRIVATE)

    /** Once per process: the stored reminders, and each change to them, are brought in line with the alarms. */
    fun start() {
        // compareAndSet lets only the first caller through, even when several threads call start()
        // at the same moment.
        if (!initialized.compareAndSet(false, true)) return
        scope.launch { repo.scheduleFlow.collect { reconcile(it) } }
    }

    /** The lead-time picker's choice: stores the lead and moves the stored reminders' alarms to it. */
    fun reconcile(leadMinutes: Int) {
        context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
            .edit().putInt("epg_lead_minutes", leadMinutes).apply()
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so the
        // pass below reads the new lead.
        reconcile(repo.loadSchedules())
    }

    fun reconcile(list: List<Pair<Channel2, EpgEntry>>) {
        val leadMinutes = context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
            .getInt("epg_lead_minutes", 10)
        // Converts minutes to Long milliseconds, so 10 minutes gives 600000.
        val leadMs = leadMinutes * 60000L
        val now = System.currentTimeMillis()
        val enabled = ReminderSettings.isEpgEnabled(context)

        val desired: Map<String, Reminder> = if (!enabled) emptyMap() else list
            .mapNotNull { (channel, entry) ->
                val fireAtMs = entry.startTimestamp * 1000L - leadMs
                // startTimestamp is in seconds: a start of 3600 with a 10-minute lead fires at
                // 3000000 ms. Reminders whose fire time has already passed are dropped.
                if (fireAtMs <= now) return@mapNotNull null
                // Channel id plus start time identify a reminder, so a duplicate pair becomes one
                // map entry and the same key comes back on later passes.
                val key = "epg:${channel.id}:${entry.startTimestamp}"
                key to Reminder(
                    atMs = fireAtMs,
                    title = entry.title,
                    channelName = channel.name,
                    channelId = channel.id
                )
            }.toMap()

        val previousKeys = prefs.getStringSet("scheduled_keys", emptySet()) ?: emptySet()
        // When reminders are disabled, desired is empty, so every key saved by the last pass is
        // cancelled.
        val toCancel = previousKeys - desired.keys
        for (key in toCancel) {
            // Blank extras still match the scheduled alarm, because PendingIntent matching ignores
            // extras and the key gives the same data URI and request code.
            val pi = scheduler.createPendingIntent(key, "", "", "")
            scheduler.alarmManager.cancel(pi)
            Log.i("EpgReminder", "✖ Cancelado aviso EPG $key")
        }

        for ((key, reminder) in desired) {
            val pi = scheduler.createPendingIntent(
                uniqueId = key,
                programTitle = reminder.title,
                channelName = reminder.channelName,
                streamId = reminder.channelId
            )
            
            // On Android 12 and later, without exact-alarm permission the alarm is set as inexact,
            // so it may fire late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !scheduler.alarmManager.canScheduleExactAlarms()) {
                scheduler.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.atMs, pi)
                Log.i("EpgReminder", "⏰ Programado aviso EPG para ${reminder.atMs} (exacta=false)")
            } else {
                scheduler.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.atMs, pi)
                Log.i("EpgReminder", "⏰ Programado aviso EPG para ${reminder.atMs} (exacta=true)")
            }
        }

        // The keys are saved after scheduling so the next pass knows which alarms to cancel.
        prefs.edit().putStringSet("scheduled_keys", desired.keys).apply()
        Log.i("EpgReminder", "↻ Reconciliados avisos EPG: ${desired.size} activos (enabled=$enabled)")
    }
}
