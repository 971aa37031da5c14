/*
 * Holds one movie's playback progress and duration in milliseconds, and whether it was manually
 * marked complete.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMovieProgressData(
    val movieId: String,
    val progressMs: Long = 0L,
    val durationMs: Long = 0L,
    val manuallyCompleted: Boolean = false
)
