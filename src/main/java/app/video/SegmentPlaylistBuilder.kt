/*
 * Turns a recording directory into playback sources: non-empty .ts files are sorted by name and
 * split into runs, consecutive runs with the same content signature are dropped, and each
 * remaining run becomes one progressive MediaSource that reads through a BlockDataSource over that
 * run's paths. The duration comes from the first and last PTS in the run, converted from the 90
 * kHz clock to microseconds.
 */
package app.video

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.recording2.BlockDataSource
import app.recording2.BlockUrls
import app.recording2.SegmentTimings
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.CRC32

// Agrupa los segmentos .ts no vacíos del directorio en corridas y emite cada corrida
// como un MediaSource separado de la misma playlist.
internal class SegmentPlaylistBuilder(
    private val directory: File,
    private val urlString: String,
) {
    fun build(): List<MediaSource> {
        // A null listing, as for a missing or unreadable directory, gives an empty result. Sorting
        // is plain string order, so a.ts, b_d.ts and c.ts give the runs [a] and [b_d, c]; the
        // first file always opens a run, whether or not it ends in _d.ts.
        val paths = (directory.listFiles() ?: emptyArray())
            .filter { it.name.endsWith(".ts") && it.length() > 0 }
            .sortedBy { it.name }
            .fold(mutableListOf<MutableList<String>>()) { runs, f ->
                if (runs.isEmpty() || f.name.endsWith("_d.ts")) {
                    // Un archivo `_d.ts` abre una corrida nueva.
                    runs.add(
                        mutableListOf(
                            f.absolutePath
                        )
                    )
                } else {
                    runs.last().add(f.absolutePath)
                }
                runs
            }
            // Con más de una corrida se descartan las que repiten la firma de la corrida anterior
            // (CRC de los primeros 64 KiB del primer archivo no vacío combinado con el tamaño total).
            .let { runs ->
                if (runs.size <= 1) {
                    runs
                } else {
                    // Only a kept run that has a signature updates lastSignature, so a run is
                    // dropped only when its signature equals that of the most recent kept run that
                    // had one; a run whose head cannot be read gets null and is always kept.
                    var lastSignature: Long? = null
                    runs.filter { run ->
                        val files = run.map { File(it) }
                        val totalLength = files.sumOf { it.length() }
                        val signature = if (totalLength > 0) {
                            files.firstOrNull { it.length() > 0 }?.let { head ->
                                val bytes = ByteArray(minOf(65_536L, head.length()).toInt())
                                val read = runCatching {
                                    RandomAccessFile(head, "r").use {
                                        it.seek(0)
                                        it.readFully(bytes)
                                    }
                                }
                                if (read.isSuccess) {
                                    CRC32().apply { update(bytes) }.value xor (totalLength * 31L)
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                        val keep = signature == null || signature != lastSignature
                        if (keep && signature != null) {
                            lastSignature = signature
                        }
                        keep
                    }
                }
            }
        return paths.mapIndexed { index, segmentPaths ->
            val files = segmentPaths.map {
                File(it)
            }
                .filter { it.length() > 0 }
            val durationUs = files
                .firstOrNull()
                ?.let {
                    BlockUrls.readPtsFromTs(
                        it,
                        last = false
                    )
                }
                ?.let { firstPts ->
                    files.lastOrNull()?.let {
                        BlockUrls.readPtsFromTs(
                            it,
                            last = true
                        )
                    }
                        ?.let { lastPts ->
                            // PTS de 33 bits: una diferencia negativa mayor que 2^32 se toma como rollover.
                            (lastPts - firstPts).let {
                                // Example: firstPts 8589930000 and lastPts 900000 differ by
                                // -8589030000, which is beyond 2^32, so adding 2^33 gives 904592
                                // ticks, about 10.05 s; a smaller negative difference stays
                                // negative, and takeIf turns it, like zero, into TIME_UNSET.
                                if (it < 0) (if (-it <= (1L shl 32)) it else it + (1L shl 33)) else it
                            }
                                .takeIf { it > 0 }
                        }
                }
                ?.let { 1_000_000L * it / 90_000L } ?: C.TIME_UNSET
            val contentLength = segmentPaths.sumOf { File(it).length() }
            // Every item gets the same URI and an id from the run's position after filtering, for
            // example rec-run-0.
            val mediaItem = MediaItem.Builder()
                .setUri(urlString)
                .setMediaId("rec-run-$index")
                .build()
            ProgressiveMediaSource
                .Factory(
                    DataSource.Factory { BlockDataSource(segmentPaths) },
                    SegmentTimings(
                        durationUs,
                        contentLength,
                    ),
                )
                .createMediaSource(mediaItem)
        }
    }
}
