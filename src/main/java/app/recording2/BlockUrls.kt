package app.recording2

import android.net.Uri
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.max

/**
 * Helpers for the recording blocks: building the internal blocks:// URL, listing the
 * `.ts` segments and reading PTS values from them.
 */
internal object BlockUrls {

    const val SCHEME = "blocks"
    const val HOST = "recording"
    const val PARAM_DIR = "dir"
    const val PARAM_DUR = "dur"

    /** Builds blocks://recording?dir=<absolute path>&dur=<durMs>. */
    fun buildBlocksUrl(direction: File, durationMs: Long): String =
        Uri.Builder()
            .scheme(SCHEME)
            .authority(HOST)
            .appendQueryParameter(PARAM_DIR, direction.absolutePath)
            .appendQueryParameter(PARAM_DUR, max(0L, durationMs).toString())
            .build()
            .toString()

    /**
     * Lists the absolute paths of the valid segments, sorted by name.
     * Ignores non-.ts files and empty ones.
     */
    fun listTsFiles(directory: File): List<String> =
        (directory.listFiles() ?: emptyArray())
            .filter { it.name.endsWith(".ts") && it.length() > 0L }
            .sortedBy { it.name }
            .map { it.absolutePath }

    /** Expected duration from the URL's dur parameter (0 if absent/malformed). */
    fun durationFromUrl(url: String): Long =
        runCatching { Uri.parse(url).getQueryParameter(PARAM_DUR)?.toLong() ?: 0L }
            .getOrDefault(0L)

    /** True if the URL uses our internal scheme. */
    fun isBlocksUrl(url: String): Boolean = url.startsWith("$SCHEME://")

    /**
     * Extracts the PTS of the first (`last = false`) or last (`last = true`) PES packet with
     * stream_id 0xC0–0xEF that carries a PTS.
     *
     * Reads only a bounded 4 MiB window of the MPEG-TS file: its head for the first PTS,
     * its tail for the last one. Returns null if no such packet is found in the window.
     */
    fun readPtsFromTs(file: File, last: Boolean): Long? {
        val length = file.length()
        // At most 4 MiB, so toInt cannot overflow. Example: a 10 MiB file with last = true reads
        // bytes 6 MiB to 10 MiB. An empty file gives a 0-byte buffer and returns null.
        val bufferSize = minOf(4L * 1024 * 1024, length).toInt()
        val startOffset = if (last) length - bufferSize else 0L

        val buffer = ByteArray(bufferSize)
        var foundPts: Long? = null
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(startOffset.coerceAtLeast(0L))
            raf.readFully(buffer, 0, buffer.size)
        }
        // Find the first position where two sync bytes 188 bytes apart begin
        // (avoids accepting a 0x47 that is coincidental data).
        var syncByteOffset = -1
        // Stopping 188 bytes short keeps i + TS_PACKET_SIZE in bounds. A buffer of 188 bytes or
        // fewer finds no sync and returns null.
        for (i in 0 until bufferSize - TS_PACKET_SIZE) {
            if ((buffer[i].toInt() and 0xFF) == TS_SYNC_BYTE &&
                (buffer[i + TS_PACKET_SIZE].toInt() and 0xFF) == TS_SYNC_BYTE
            ) {
                syncByteOffset = i
                break
            }
        }
        if (syncByteOffset < 0) return null

        var pos = syncByteOffset
        while (pos + TS_PACKET_SIZE <= bufferSize) {
            // If the sync byte is lost mid-buffer, step one byte at a time until it reappears.
            if ((buffer[pos].toInt() and 0xFF) != TS_SYNC_BYTE) { pos++; continue }
            val packetEnd = pos + TS_PACKET_SIZE

            val payloadUnitStart =
                (buffer[pos + 1].toInt() and PUSI_MASK) != 0
            // adaptation_field_control, bits 5–4 of header byte 3. Value 1 means payload only, 2
            // adaptation field only, 3 both.
            val adaptationField = (buffer[pos + 3].toInt() and AF_MASK) shr AF_SHIFT
            val hasPayload = adaptationField == AF_PAYLOAD_ONLY || adaptationField == AF_BOTH

            pos += TS_HEADER_SIZE
            if (adaptationField == AF_ADAPTATION_ONLY || adaptationField == AF_BOTH) {
                // Skip the adaptation_field_length byte plus that many bytes. If this passes
                // packetEnd, the bounds check below fails and no payload is read.
                pos += (buffer[pos].toInt() and 0xFF) + 1
            }

            // 14 bytes reach the last PTS byte at pos + 13. That is start code 3, stream_id 1,
            // packet length 2, flags 2, header length 1 and PTS 5.
            if (hasPayload && payloadUnitStart && pos + PES_HEADER_MIN <= packetEnd) {
                if ((buffer[pos].toInt() and 0xFF) == 0x00 &&
                    (buffer[pos + 1].toInt() and 0xFF) == 0x00 &&
                    (buffer[pos + 2].toInt() and 0xFF) == 0x01
                ) {
                    val streamId = buffer[pos + 3].toInt() and 0xFF
                    val isVideo = streamId in 0xC0..0xEF
                    // PTS_DTS_flags 2 means PTS only and 3 means PTS and DTS. Either way the PTS
                    // starts at byte 9.
                    val ptsDts = (buffer[pos + 7].toInt() and 0xC0) shr 6
                    if (isVideo && ptsDts >= 2) {
                        // Rebuilds the 33-bit PTS and drops the marker bits. Byte 9 gives bits
                        // 32–30, bytes 10–11 give bits 29–15, bytes 12–13 give bits 14–0.
                        val pts = ((buffer[pos + 9].toLong() and 0x0E) shl 29) or
                            ((buffer[pos + 10].toLong() and 0xFF) shl 22) or
                            ((buffer[pos + 11].toLong() and 0xFE) shl 14) or
                            ((buffer[pos + 12].toLong() and 0xFF) shl 7) or
                            ((buffer[pos + 13].toLong() and 0xFF) shr 1)
                        // Head scan returns the first PTS found; tail scan keeps the last one.
                        if (last) foundPts = pts else return pts
                    }
                }
            }
            // Always resume at the packet boundary, whatever the adaptation field skipped.
            pos = packetEnd
        }
        return foundPts
    }

    private const val TS_PACKET_SIZE = 188
    private const val TS_HEADER_SIZE = 4
    private const val PES_HEADER_MIN = 14
    private const val TS_SYNC_BYTE = 0x47
    private const val PUSI_MASK = 0x40
    private const val AF_MASK = 0x30
    private const val AF_SHIFT = 4
    private const val AF_PAYLOAD_ONLY = 1
    private const val AF_ADAPTATION_ONLY = 2
    private const val AF_BOTH = 3
}
