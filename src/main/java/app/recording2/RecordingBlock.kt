package app.recording2

/**
 * One part of a [Recording]: a single TS file with its size, start time and
 * duration.
 */
data class RecordingBlock(
    val index: Int,
    val path: String,
    val bytes: Long,
    val startedAtMs: Long,
    val durationMs: Long,
    val discontinuous: Boolean,
)
