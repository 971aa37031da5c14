package app.recording2

import androidx.media3.common.C
import androidx.media3.extractor.ConstantBitrateSeekMap
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

// Replaces an unseekable seek map with one built from the known size and
// duration, when both are positive.
class OffsetExtractorOutput(
    private val delegate: ExtractorOutput,
    private val bytes: Long,
    private val durationMs: Long,
) : ExtractorOutput by delegate {
    override fun seekMap(seekMap: SeekMap) {
        // Seekable maps pass through unchanged, and a zero or negative size or duration also keeps
        // the original map.
        val patched = if (!seekMap.isSeekable && bytes > 0 && durationMs > 0)
            ConstantBitrateSeekMap(bytes, 0, (bytes * 8000 / durationMs).toInt(), C.LENGTH_UNSET) else seekMap
        delegate.seekMap(patched)
    }
}
