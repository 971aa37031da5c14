/*
 * Holds the outcome figures of one recording run.
 */
package app.recording2

data class RecordingResult(
    val blocks: List<RecordingBlock>,
    val totalBytes: Long,
    val elapsedMs: Long,
    val reconnects: Int,
    val completed: Boolean,
    val stoppedForSpace: Boolean
)
