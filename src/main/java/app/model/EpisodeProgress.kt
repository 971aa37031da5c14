/*
 * Tracks how far an episode was played and decides whether it counts as finished.
 */
package app.model

data class EpisodeProgress(
    val episodeId: String,
    val progressMs: Long,
    val durationMs: Long,
    val manuallyCompleted: Boolean,
    val seriesId: String?
) {
    // Watched fraction in [0, 1]; 0 when the duration is unknown.
    private fun progress(): Float =
        if (durationMs > 0L) (progressMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f) else 0f

    fun isCompleted(): Boolean {
        if (manuallyCompleted) return true
        // At or past 95% counts, so 57000 of 60000 ms is done, while a zero duration never
        // completes.
        return durationMs > 0L && progress() >= 0.95f
    }
}
