/*
 * One titled listing for a channel, bounded by start and stop timestamps.
 */
package app.model

data class EpgEntry(
    val channelId: String,
    val title: String,
    val startTimestamp: Long,
    val stopTimestamp: Long
)
