/*
 * A serializable programme-guide entry: a title on one channel between two timestamps.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEpgEntryData(
    val channelId: String,
    val title: String,
    val startTimestamp: Long,
    val stopTimestamp: Long,
)
