package app.model

/**
 * Resume entry; progressMs and durationMs are milliseconds, and all series fields are nullable.
 */
data class WatchProgress(
    val id: String,
    val type: ContentType,
    val title: String,
    val posterUrl: String,
    val streamUrl: String,
    val progressMs: Long,
    val durationMs: Long,
    val seriesName: String?,
    val episodeLabel: String?,
    val seriesId: String?
) {
    // Same entry with the playback position moved back to the start.
    fun withProgressReset(): WatchProgress = copy(progressMs = 0L)
}
