/*
 * Forwards sniffing, reading, seeking and release to the wrapped TsExtractor as is; only init
 * differs, handing it an output wrapper that carries the known byte size and duration.
 */
package app.recording2

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.ts.TsExtractor

// Wraps a TsExtractor so its output receives a seek map based on size and duration.
class OffsetExtractor(
    private val extractor: TsExtractor,
    private val bytes: Long,
    private val durationMs: Long,
) : Extractor {
    override fun sniff(input: ExtractorInput): Boolean = extractor.sniff(input)
    override fun init(output: ExtractorOutput) {
        // The wrapper swaps an unseekable seek map for a constant-bitrate one; for example,
        // 90,000,000 bytes over 600,000 ms gives 1,200,000 bits per second.
        extractor.init(OffsetExtractorOutput(output, bytes, durationMs))
    }
    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int =
        extractor.read(input, seekPosition)
    override fun seek(position: Long, timeUs: Long) = extractor.seek(position, timeUs)
    override fun release() = extractor.release()
}
