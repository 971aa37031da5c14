package app.recording2

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ts.TsExtractor

/**
 * The extractors for a recording's joined TS blocks: one TsExtractor whose seek map is worked out
 * from the blocks' total size and their duration (given in microseconds, handed on in ms).
 */
class SegmentTimings(private val durationUs: Long, private val contentLength: Long) : ExtractorsFactory {
    override fun createExtractors(): Array<Extractor> = arrayOf(OffsetExtractor(TsExtractor(), contentLength, durationUs / 1000))
}
