/*
 * Reads the notification switches from the notification_settings preferences, both off unless set,
 * and lists the offered lead times in minutes.
 */
package app.reminder

import android.content.Context

/**
 * Lectura de las preferencias de notificaciones (recordatorios EPG y disponibilidad).
 */
object ReminderSettings {
    val leadOptions = listOf(5, 10, 15, 30)

    fun isAvailabilityEnabled(context: Context): Boolean {
        return context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
            .getBoolean("availability_enabled", false)
    }

    /**
     * EpgReminderScheduler reads this on each pass; false makes it cancel every EPG alarm.
     */
    fun isEpgEnabled(context: Context): Boolean {
        return context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
            .getBoolean("epg_enabled", false)
    }
}
