package app.recording2

/**
 * One recording session: a single channel recorded from [startedAt] until
 * [targetEndAt].
 */
data class Recording(
    @JvmField val recordingId: String,
    val channelId: String,
    val channelName: String,
    val logoUrl: String,
    val tsUrl: String,
    /** Title of the programme being recorded. */
    val programTitle: String,
    /** Wall-clock start of the session. */
    val startedAt: Long,
    /**
     * Wall-clock end of the session, or [Long.MAX_VALUE] when [isOpenEnded]
     * is true.
     */
    val targetEndAt: Long,
    /** Duration of a single recorded block in ms. */
    val blockDurationMs: Long,
    @JvmField val status: RecordingStatus,
    /** Paths of the recorded TS blocks. */
    val blockPaths: List<String>,
    /** Total size of the recorded blocks. */
    val bytes: Long,
    /** Path of the recording directory. */
    @JvmField val dirPath: String,
    val createdAt: Long,
    val updatedAt: Long,
    val userId: String,
) {
    /**
     * Planned recording duration in ms: [targetEndAt] minus [startedAt],
     * clamped to 0 if the target lies before the start.
     */
    val durationMs: Long get() = (targetEndAt - startedAt).let { if (it < 0L) 0L else it }
    /**
     * Only exactly Long.MAX_VALUE means open-ended. For such a session durationMs is
     * Long.MAX_VALUE minus startedAt, so startedAt 1000 gives Long.MAX_VALUE - 1000, which is not
     * a real length.
     */
    val isOpenEnded: Boolean get() = targetEndAt == Long.MAX_VALUE
    /** Scheduled or recording now; these sort first in the list. */
    val isActive: Boolean get() = status == RecordingStatus.SCHEDULED || status == RecordingStatus.RECORDING
}
