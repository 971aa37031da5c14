/*
 * Describes one pending EPG alarm: its fire time in epoch milliseconds, plus the notification text
 * and channel id.
 */
package app.reminder

data class Reminder(
    val atMs: Long,
    val title: String,
    val channelName: String,
    val channelId: String
)
