/*
 * Supplies the sync job with a per-install device id, a display name, the flow that remote
 * activity is published to, and helpers for counting active items and parsing server timestamps.
 */
package app.download

import android.content.Context
import android.os.Build
import app.remote.DownloadActivityRemote
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class DownloadActivityStore(
    context: Context,
    val downloads: OfflineDownloadManager,
    val service: DownloadActivityRemote,
) {
    /**
     * Read once at construction; on first run a random UUID is generated and saved with apply, so
     * later instances and launches reuse it.
     */
    val deviceId: String = context.applicationContext
        .getSharedPreferences("download_activity", Context.MODE_PRIVATE)
        .let { prefs ->
            prefs.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { fresh ->
                    prefs.edit().putString("device_id", fresh).apply()
                }
        }
    /**
     * Blank manufacturer or model parts are dropped, and if both are blank the fixed fallback
     * label is used.
     */
    val deviceName = listOf(Build.MANUFACTURER, Build.MODEL)
        .filter { !it.isBlank() }
        .joinToString(" ")
        .ifBlank { "Móvil" }

    val state = MutableStateFlow(DownloadActivityState())

    /**
     * Queued items count as active alongside those already downloading.
     */
    internal fun countActiveDownloads(items: List<OfflineDownloadItem>): Int =
        items.count { it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.QUEUED }

    // Accepts ISO instants and falls back to offset date-times; null when neither parses
    internal fun parseTimestamp(value: String): Long? =
        runCatching { Instant.parse(value).toEpochMilli() }
            .getOrElse { runCatching { OffsetDateTime.parse(value).toInstant().toEpochMilli() }.getOrNull() }
}
