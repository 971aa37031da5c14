/*
 * Records a live HTTP stream into numbered .ts block files in dir until a deadline passes or free
 * space falls below a threshold. uploadSegments opens the stream through openStream and copies its
 * bytes into the current block. It cuts a new block every blockDurationMs, and when the stream
 * ends or a read fails it waits and reconnects into a fresh block marked as after-reconnect. The
 * local closeSegment and openSegment share the loop's mutable state: the current file, its stream,
 * its byte count and the CRC. Time and waiting come from the injected clock and delay functions.
 */
package app.recording

import app.recording2.RecordingBlock
import app.recording2.RecordingResult
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.CRC32
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The recorder: reads a live .ts stream into blocks of blockDurationMs, reconnecting when it ends.
 * It was R8-merged into android.support.v4.media.session.TransportHelper; primary is the HTTP
 * client, secondary the clock and tertiary the suspend delay.
 */
class BlockRecorder(
    @JvmField val primary: OkHttpClient,
    @JvmField val secondary: () -> Long,
    @JvmField val tertiary: suspend (Long) -> Unit,
) {
    /**
     * The first block file is created before any network call, so a FileNotFoundException from it
     * leaves the method directly.
     */
    @Throws(FileNotFoundException::class)
    suspend fun uploadSegments(
        url: String,
        dir: File,
        blockDurationMs: Long,
        totalDurationMs: Long,
        bufferSize: Int,
        minFreeBytes: Long,
        onLog: (String) -> Unit,
        onProgress: (Long, Long, Int) -> Unit
    ): RecordingResult {
        if (blockDurationMs <= 0L) throw IllegalArgumentException("blockDurationMs debe ser > 0")
        if (totalDurationMs <= 0L) throw IllegalArgumentException("totalDurationMs debe ser > 0")
        dir.mkdirs()
        // Every deadline, block age and pause is measured with the injected clock, so it must
        // count in the same milliseconds as the duration arguments.
        fun now(): Long = (this.secondary as () -> Long).invoke()
        val start = now()
        val end = start + totalDurationMs
        val buffer = ByteArray(bufferSize)
        val segments = ArrayList<RecordingBlock>()
        var totalBytes = 0L
        var reconnects = 0
        var connected = false
        // Wait after a failed open. It doubles on each failure up to 30000 ms (500, 1000, …,
        // 16000, 30000) and goes back to 500 after a successful open.
        var backoff = 500L
        var lowSpace = false
        var bytesSinceSpaceCheck = 0L
        var segmentIndex = 0
        var segmentFile: File? = null
        var segmentOut: OutputStream? = null
        var segmentStart = 0L
        var segmentBytes = 0L
        val crc = CRC32()
        // Set while the current block was opened right after a reconnect; used for its file name
        // and for the duplicate check in closeSegment.
        var afterReconnect = false
        // Size and CRC32 of the last kept after-reconnect block. A later reconnect block with the
        // same pair is taken as the server replaying the same content.
        var lastReconnectBytes = -1L
        var lastReconnectCrc = -1L
        var identicalReconnects = 0

        // Closes the current segment and records it; empty segments and repeated identical reconnection segments are deleted
        fun closeSegment() {
            val out = segmentOut ?: return
            out.flush()
            out.close()
            val target = segmentFile!!
            val bytes = segmentBytes
            val checksum = crc.value
            // A block that received no bytes, such as one cut right before a failed reconnect,
            // leaves no file.
            if (bytes <= 0L) {
                target.delete()
            } else if (afterReconnect && bytes == lastReconnectBytes && checksum == lastReconnectCrc) {
                // The first two identical reconnect blocks are kept and flagged; from the third on
                // they are deleted. They never reset the reference pair, so the count grows until
                // different content arrives, and it also lengthens the pause before the next
                // reconnect.
                if (++identicalReconnects > 2) {
                    target.delete()
                    onLog("\u2941 reconexi\u00f3n id\u00e9ntica #" + identicalReconnects + " (" + bytes / 1000
                            + "KB) \u2192 descartada (se\u00f1al ca\u00edda)")
                } else {
                    segments.add(RecordingBlock(segmentIndex, target.absolutePath, bytes, segmentStart, now() - segmentStart, true))
                }
            } else {
                segments.add(RecordingBlock(segmentIndex, target.absolutePath, bytes, segmentStart, now() - segmentStart, afterReconnect))
                if (afterReconnect) {
                    lastReconnectBytes = bytes
                    lastReconnectCrc = checksum
                    identicalReconnects = 0
                }
            }
            // Clearing the stream makes a second call return at once, which the finally block
            // relies on.
            segmentOut = null
            segmentFile = null
        }

        fun openSegment() {
            // Index padded to three digits, with _d for after-reconnect blocks: block 7 becomes
            // seg_007.ts or seg_007_d.ts.
            val name = if (afterReconnect) String.format("seg_%03d_d.ts", segmentIndex)
                else String.format("seg_%03d.ts", segmentIndex)
            val target = File(dir, name)
            segmentFile = target
            segmentOut = BufferedOutputStream(FileOutputStream(target), 8192)
            segmentStart = now()
            segmentBytes = 0L
            crc.reset()
        }

        try {
            openSegment()
            while (now() < end && !lowSpace) {
                coroutineContext.ensureActive()
                val stream = try {
                    val opened = openStream(url)
                    // connected is false only before the first successful open. Each later open
                    // counts as a reconnect and starts a new block file.
                    if (connected) {
                        reconnects++
                        onLog("\u21bb reconexi\u00f3n #" + reconnects + " a los " + (now() - start) / 1000
                                + "s (total " + totalBytes / 1000000 + "MB)")
                        try {
                            closeSegment()
                            segmentIndex++
                            afterReconnect = true
                            openSegment()
                        } catch (e: IOException) {
                            // If switching block files fails, the new connection is closed, and
                            // the IOException goes to the backoff path below.
                            runCatching { opened.close() }
                            throw e
                        }
                    }
                    connected = true
                    backoff = 500L
                    opened
                } catch (e: IOException) {
                    onLog("\u2716 apertura fall\u00f3: " + e.message + " (backoff " + backoff + "ms)")
                    val remaining = end - now()
                    // With no time left, the loop ends instead of waiting.
                    if (remaining <= 0L) break
                    (this.tertiary as suspend (Long) -> Unit).invoke(if (backoff > remaining) remaining else backoff)
                    val doubled = backoff * 2
                    backoff = if (doubled > 30000L) 30000L else doubled
                    continue
                }
                try {
                    stream.use { input ->
                        while (true) {
                            coroutineContext.ensureActive()
                            if (now() >= end) break
                            val read = input.read(buffer)
                            if (read < 0) {
                                onLog("\u2298 EOF del servidor tras " + (now() - segmentStart) / 1000
                                        + "s de bloque (" + segmentBytes / 1000000 + "MB)")
                                break
                            }
                            if (read == 0) continue
                            segmentOut!!.write(buffer, 0, read)
                            crc.update(buffer, 0, read)
                            totalBytes += read
                            segmentBytes += read
                            bytesSinceSpaceCheck += read
                            // Free space is checked every 32 MiB written
                            if (minFreeBytes > 0L && bytesSinceSpaceCheck >= 33554432L) {
                                bytesSinceSpaceCheck = 0L
                                if (dir.usableSpace < minFreeBytes) {
                                    lowSpace = true
                                    break
                                }
                            }
                            // A block is cut only before the deadline, so the last block runs to
                            // the end instead of leaving an empty final file.
                            if (now() - segmentStart >= blockDurationMs && now() < end) {
                                closeSegment()
                                segmentIndex++
                                afterReconnect = false
                                openSegment()
                            }
                            onProgress(totalBytes, now() - start, segmentIndex)
                        }
                    }
                } catch (e: IOException) {
                    onLog("\u2297 corte/timeout de lectura: " + e.message + " tras "
                            + (now() - segmentStart) / 1000 + "s de bloque")
                }
                // No reconnect pause once the deadline or low space is reached; the loop condition
                // then stops.
                if (now() >= end || lowSpace) continue
                var remaining = end - now()
                // Pause before reconnecting: 200 ms shifted left by the identical-reconnect count,
                // capped at exponent 8 and at 30000 ms. For example, a count of 3 gives 1600 ms,
                // and 8 gives 51200, cut to 30000.
                var exponent = identicalReconnects
                var pause = 200L
                if (exponent > 0) {
                    if (exponent > 8) exponent = 8
                    pause = 200L shl exponent
                    if (pause > 30000L) pause = 30000L
                }
                // The time left wins when it is shorter than the pause.
                if (pause <= remaining) remaining = pause
                (this.tertiary as suspend (Long) -> Unit).invoke(remaining)
            }
        } finally {
            // Closes the last block even on cancellation or error; runCatching keeps a close
            // failure from replacing the original exception.
            runCatching { closeSegment() }
        }
        // The completed flag is true when the deadline passed or recording stopped for low space;
        // lowSpace is also reported on its own.
        return RecordingResult(segments, totalBytes, now() - start, reconnects, now() >= end || lowSpace, lowSpace)
    }
}

/** Opens [url] with the client; a non-2xx answer counts as a failed open. */
private fun BlockRecorder.openStream(url: String): java.io.InputStream {
    // execute blocks the calling thread until the response headers arrive.
    val response = primary.newCall(Request.Builder().url(url).build()).execute()
    // A failed response is closed before throwing so its connection is released; the caller treats
    // the IOException as a failed open.
    if (!response.isSuccessful) {
        response.close()
        throw IOException("HTTP " + response.code)
    }
    return response.body!!.byteStream()
}
