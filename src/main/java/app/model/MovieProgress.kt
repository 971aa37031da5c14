/*
 * Holds how far a movie has been watched and derives a clamped fraction and a completion flag from
 * it.
 */
package app.model

data class MovieProgress(
    val movieId: String,
    val progressMs: Long,
    val durationMs: Long,
    val manuallyCompleted: Boolean
) {
    fun progressFraction(): Float {
        // A zero duration gives 0 instead of dividing by zero.
        return if (durationMs > 0) {
            (progressMs.toFloat() / durationMs).coerceIn(0f, 1f)
        } else {
            0f
        }
    }

    fun isCompleted(): Boolean {
        // Done at 95%: 5,700,000 of 6,000,000 ms counts.
        return manuallyCompleted || (durationMs > 0 && progressFraction() >= 0.95f)
    }
}
