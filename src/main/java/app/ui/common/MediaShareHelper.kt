/*
 * Prepares offline downloads for sharing and can rewrite a file's audio and video tracks into a
 * new MP4 container. prepareSharedVideo first checks the item is playable, then empties the share
 * folder and picks an extension from the playback URL. It then copies on the IO dispatcher and
 * pairs the file with a matching MIME type. remuxTracks stands apart and reports success as a
 * Boolean instead of throwing.
 */
package app.ui.common

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object MediaShareHelper {
    /**
     * Strips every character that is not a word character, whitespace, dot or hyphen, turns
     * whitespace runs into underscores and keeps at most 80 characters. For example, "My Clip:
     * Part 2!" becomes "My_Clip_Part_2", and "???" leaves nothing, so it gives "video".
     */
    fun sanitizeFileName(title: String): String {
        val cleaned = title.trim()
            .replace(Regex("[^\\w\\s.-]"), "")
            .replace(Regex("\\s+"), "_")
            .take(80)
        return cleaned.ifBlank { "video" }
    }

    fun resetShareDir(context: Context): File {
        // Each call deletes the entries left by earlier shares and ignores any delete that fails.
        return File(context.cacheDir, "shared_media").apply {
            mkdirs()
            listFiles()?.forEach { runCatching { it.delete() } }
        }
    }

    /** Copia la descarga offline a un archivo compartible; devuelve null si no es reproducible o si la copia falla. */
    suspend fun prepareSharedVideo(
        context: Context,
        downloadManager: OfflineDownloadManager,
        item: OfflineDownloadItem,
        onProgress: ProgressCallback,
    ): MediaResult? {
        if (!OfflineDownloadManager.isPlayable(item)) return null

        val outDir = resetShareDir(context)
        // Strips the query, then takes the last segment's extension: ".../clip.WEBM?token=x" gives
        // "webm". A missing or unlisted extension becomes "mp4".
        val ext = item.playbackUrl
            .substringBefore('?')
            .substringAfterLast('/')
            .substringAfterLast('.', "")
            .lowercase()
            .takeIf { it in setOf("mp4", "webm", "mkv", "ts", "mov", "avi", "m4v") }
            ?: "mp4"
        val outFile = File(outDir, "${sanitizeFileName(item.title)}.$ext")

        val ok = withContext(Dispatchers.IO) {
            downloadManager.copyDownloadTo(item, outFile) { onProgress(it) }
        }
        if (!ok) {
            // A failed copy removes the partial output, so no broken file is offered for sharing.
            runCatching { outFile.delete() }
            return null
        }

        // Extensions without their own case, mp4 and m4v, share video/mp4.
        val mime = when (ext) {
            "webm" -> "video/webm"
            "mkv" -> "video/x-matroska"
            "ts" -> "video/mp2t"
            "mov" -> "video/quicktime"
            "avi" -> "video/x-msvideo"
            else -> "video/mp4"
        }
        return MediaResult(outFile, mime)
    }

    @Suppress("CognitiveComplexMethod")
    fun remuxTracks(input: File, output: File): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(input.absolutePath)
            muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            val indexMap = mutableMapOf<Int, Int>()
            var maxBufferSize = 1 shl 20
            // Only tracks whose MIME starts with video/ or audio/ are selected and added. indexMap
            // links each source index to its muxer index, and the buffer grows to the largest
            // declared KEY_MAX_INPUT_SIZE, never below 1 shl 20 = 1048576 bytes.
            for (trackIndex in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(trackIndex)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                val isVideo = mime.startsWith("video/")
                val isAudio = mime.startsWith("audio/")
                if (!isVideo && !isAudio) continue
                extractor.selectTrack(trackIndex)
                indexMap[trackIndex] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxBufferSize = maxOf(maxBufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            // With no usable track, it returns false before start; finally still releases both
            // objects.
            if (indexMap.isEmpty()) return false

            muxer.start()
            val buffer = ByteBuffer.allocate(maxBufferSize)
            val bufferInfo = MediaCodec.BufferInfo()

            while (true) {
                // Samples are read in stream order until readSampleData returns a negative size; a
                // sample from an unmapped track is skipped by advancing without writing.
                bufferInfo.offset = 0
                val sampleSize = extractor.readSampleData(buffer, 0)
                if (sampleSize < 0) break
                val dstTrack = indexMap[extractor.sampleTrackIndex] ?: run {
                    extractor.advance()
                    continue
                }
                bufferInfo.size = sampleSize
                bufferInfo.presentationTimeUs = extractor.sampleTime
                bufferInfo.flags = extractor.sampleFlags
                muxer.writeSampleData(dstTrack, buffer, bufferInfo)
                extractor.advance()
            }

            muxer.stop()
            true
        } catch (_: Exception) {
            false
        } finally {
            runCatching { extractor.release() }
            runCatching { muxer?.release() }
        }
    }
}
