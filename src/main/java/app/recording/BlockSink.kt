package app.recording

import android.util.Log
import com.dortedor.lovercast.android.recording.MobileRecordingService

/** Progress callback of the recorder: (bytes so far, elapsed ms, current block index). */
class BlockSink(
    private val kind: Int,
    private val service: MobileRecordingService,
    private val recordingId: String,
) : (Long, Long, Int) -> Unit {
    private var lastBlock = -1

    override fun invoke(bytes: Long, elapsedMs: Long, block: Int) {
        // Logs once per new block rather than on every read.
        if (kind == 0 && block != lastBlock) {
            lastBlock = block
            Log.i("MobileRecording", "  [$recordingId] bloque #$block · ${bytes / (1000L * 1000L)} MB · ${elapsedMs / 1000}s")
        }
    }
}
