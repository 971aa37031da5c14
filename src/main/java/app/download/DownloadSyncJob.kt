/*
 * Runs a never-returning job that reports this device's active-download count to the remote
 * service and mirrors other devices' activity into the store's state. After an initial report and
 * fetch, it starts three children in the given scope: one that reports on each count change, and
 * two that re-fetch and re-report every minute. On cancellation it reports zero and clears the
 * state.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadSyncJob(
    private val activity: DownloadActivityStore,
    private val query: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        // Holds the last count sent, which the minute heartbeat resends so the device keeps
        // appearing active remotely.
        var reportedCount = activity.countActiveDownloads(activity.downloads.allItems.value)

        suspend fun report(count: Int) {
            reportedCount = count
            activity.service.reportActivity(query, activity.deviceId, activity.deviceName, "Móvil", count)
        }

        suspend fun refresh() {
            val now = System.currentTimeMillis()
            val devices = activity.service.fetchActivity(query)
                .filter { it.deviceId != activity.deviceId }
                .filter { it.activeCount > 0 }
                .filter { record ->
                    // Devices whose last report is older than three minutes are ignored
                    val updatedAt = activity.parseTimestamp(record.updatedAt)
                    // Records with unparseable timestamps are kept; for example, an update 200,000
                    // ms old is dropped while one 180,000 ms old stays.
                    updatedAt == null || now - updatedAt <= 180_000L
                }
            activity.state.value = DownloadActivityState(devices.sumOf { it.activeCount }, devices)
        }

        try {
            report(reportedCount)
            refresh()
            scope.launch {
                activity.downloads.allItems
                    .map { activity.countActiveDownloads(it) }
                    .distinctUntilChanged()
                    .collect { count -> report(count) }
            }
            scope.launch {
                while (isActive) {
                    delay(60_000L)
                    // Failures are swallowed so one failed fetch does not end the loop.
                    runCatching { refresh() }
                }
            }
            scope.launch {
                while (isActive) {
                    delay(60_000L)
                    runCatching { report(reportedCount) }
                }
            }
            // Suspends until cancelled; an exception from the unguarded first report or fetch also
            // leaves through the finally block.
            awaitCancellation()
        } finally {
            // NonCancellable lets the zero report suspend even though the coroutine is already
            // cancelled.
            withContext(NonCancellable) {
                runCatching { report(0) }
                activity.state.value = DownloadActivityState()
            }
        }
    }
}
