package app.model

/**
 * Where a series was left: the episode and its position, in seconds.
 */
data class ResumeInfo(
    val episodeId: String,
    val season: Int,
    val episode: Int,
    val durationSec: Long,
    val positionSec: Long
) {
    // Watched fraction in [0, 1]; 0 when the duration is unknown.
    val fraction: Float
        get() = if (durationSec > 0L) (positionSec.toFloat() / durationSec).coerceIn(0f, 1f) else 0f
}
