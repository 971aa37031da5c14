/*
 * Applies one of two setups to a media3 DownloadManager, chosen by which constructor is called,
 * and runs as a plain function. Init sets limits and pause state; Sync pushes each current
 * download into the offline manager.
 */
package app.download

import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements

class DownloadManagerConfigurer private constructor(
    private val downloads: OfflineDownloadManager,
    private val downloadManager: DownloadManager,
    private val phase: Phase,
) : () -> Unit {
    private enum class Phase { Init, Sync }

    /**
     * Argument order alone selects the phase: manager first means Init, offline manager first
     * (next constructor) means Sync.
     */
    constructor(downloadManager: DownloadManager, downloads: OfflineDownloadManager) : this(downloads, downloadManager, Phase.Init)

    constructor(downloads: OfflineDownloadManager, downloadManager: DownloadManager) : this(downloads, downloadManager, Phase.Sync)

    override fun invoke() {
        when (phase) {
            Phase.Init -> {
                downloadManager.maxParallelDownloads = 1
                downloadManager.minRetryCount = 5
                downloadManager.requirements = Requirements(Requirements.NETWORK)
                // Pauses when isServiceRequired returns true and resumes otherwise.
                if (downloads.isServiceRequired()) downloadManager.pauseDownloads() else downloadManager.resumeDownloads()
            }
            Phase.Sync -> {
                downloadManager.currentDownloads.forEach { d -> downloads.onDownloadChanged(d) }
            }
        }
    }
}
