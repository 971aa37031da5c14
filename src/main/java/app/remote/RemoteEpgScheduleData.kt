/*
 * Serializable pairing of one channel with one EPG entry.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEpgScheduleData(
    val channel: RemoteChannelData,
    val entry: RemoteEpgEntryData
)
