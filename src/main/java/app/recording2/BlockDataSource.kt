package app.recording2

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSpec
import java.io.File
import java.io.RandomAccessFile

/**
 * Custom [androidx.media3.datasource.DataSource] that reads the block .ts files as one
 * continuous stream: for Media3 the data is read as a single file. [open] maps
 * [DataSpec.position] to the corresponding file and byte inside; [read] jumps to the
 * next file on EOF.
 *
 * @param paths block .ts paths in chronological order.
 */
@OptIn(UnstableApi::class)
internal class BlockDataSource(private val paths: List<String>) : BaseDataSource(/* isNetwork = */ false) {

    private val files = paths.map { File(it) }
    /**
     * File sizes are read once here, so later growth of a segment is not reported by open.
     */
    private val totalLength: Long = files.sumOf { it.length() }

    private var segmentIndex = 0
    private var currentFile: RandomAccessFile? = null
    private var bytesRemaining = 0L
    private var uri: Uri? = null
    private var opened = false

    private fun openSegment(offset: Long) {
        currentFile?.close()
        if (segmentIndex >= files.size) {
            currentFile = null
            bytesRemaining = 0L
            return
        }
        val f = RandomAccessFile(files[segmentIndex], "r")
        if (offset > 0) f.seek(offset)
        currentFile = f
        bytesRemaining = files[segmentIndex].length() - offset
    }

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        var position = dataSpec.position
        segmentIndex = 0
        // Maps a stream position to a segment and an offset. Example: sizes 100 and 200 with
        // position 250 give segment 1, offset 150. A position past the end leaves segmentIndex ==
        // files.size, so no file is opened.
        while (segmentIndex < files.size && position >= files[segmentIndex].length()) {
            position -= files[segmentIndex].length()
            segmentIndex++
        }
        openSegment(position)
        opened = true
        transferStarted(dataSpec)
        // Bytes left from the requested position. LENGTH_UNSET is returned when every segment is
        // empty.
        return if (totalLength > 0L) totalLength - dataSpec.position else C.LENGTH_UNSET.toLong()
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        while (true) {
            if (bytesRemaining > 0) {
                val f = currentFile ?: return C.RESULT_END_OF_INPUT
                val n = f.read(buffer, offset, minOf(length.toLong(), bytesRemaining).toInt())
                if (n == -1) {
                    // File shorter than expected; move on to the next one.
                    bytesRemaining = 0L
                    // With bytesRemaining now 0, the retry advances to the next segment.
                    return read(buffer, offset, length)
                }
                bytesRemaining -= n
                bytesTransferred(n)
                return n
            }
            // Empty segments open with bytesRemaining 0 and are skipped by the next pass.
            segmentIndex++
            if (segmentIndex >= files.size) return C.RESULT_END_OF_INPUT
            openSegment(0)
        }
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        try {
            currentFile?.close()
        } finally {
            currentFile = null
            uri = null
            // Calls transferEnded exactly once per open, even if close is called again.
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }

    companion object {
        val RECORDING_URI: Uri = Uri.parse("blocks://recording")
    }
}
