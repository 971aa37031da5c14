/*
 * Checks two pieces of recorded-block playback. BlockDataSource must read the listed blocks as one
 * stream from a given offset, and OffsetExtractorOutput must turn an unseekable seek map into a
 * seekable one.
 */
package app.recording2

import android.app.Application
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockPlaybackTest {
    @Test
    fun blocksReadAsOneStreamFromAnyPosition() {
        val dir = Files.createTempDirectory("rec").toFile()
        File(dir, "seg_000.ts").writeBytes(ByteArray(100) { it.toByte() })
        // An empty block is left out by listTsFiles, which is why two paths come back.
        File(dir, "seg_001.ts").writeBytes(ByteArray(0))
        File(dir, "seg_002.ts").writeBytes(ByteArray(200) { (100 + it).toByte() })
        val paths = BlockUrls.listTsFiles(dir)
        assertEquals(2, paths.size)

        val source = BlockDataSource(paths)
        // Starting at 50 of 300 bytes in total gives a length of 250.
        val length = source.open(DataSpec.Builder().setUri(BlockDataSource.RECORDING_URI).setPosition(50).build())
        assertEquals(250L, length)
        val out = ByteArrayOutputStream()
        // The 64-byte reads cross the end of the first block partway through a buffer.
        val buf = ByteArray(64)
        while (true) {
            val n = source.read(buf, 0, buf.size)
            if (n == C.RESULT_END_OF_INPUT) break
            out.write(buf, 0, n)
        }
        source.close()
        // The result is bytes 50 to 299 in order, so the blocks join with no gap or repeat.
        assertArrayEquals(ByteArray(250) { (50 + it).toByte() }, out.toByteArray())
    }

    @Test
    fun unseekableMapIsReplacedFromSizeAndDuration() {
        var got: SeekMap? = null
        val sink = object : ExtractorOutput {
            // Only seekMap is expected here, so track throws.
            override fun track(id: Int, type: Int): TrackOutput = throw UnsupportedOperationException()
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) { got = seekMap }
        }
        // The 10_000 becomes a duration of 10_000_000 µs, which is the value times 1000.
        OffsetExtractorOutput(sink, 1_000_000L, 10_000L).seekMap(SeekMap.Unseekable(C.TIME_UNSET))
        assertTrue(got!!.isSeekable)
        assertEquals(10_000_000L, got!!.durationUs)
    }
}
