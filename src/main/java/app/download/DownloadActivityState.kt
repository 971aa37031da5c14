/*
 * Holds the combined count and the list of other devices currently reporting active downloads.
 */
package app.download

import app.remote.RemoteDownloadActivity

data class DownloadActivityState(
    val remoteActiveCount: Int = 0,
    val remoteDevices: List<RemoteDownloadActivity> = emptyList()
)
