/*
 * Serializable progress record for one episode; only episodeId is required, and the millisecond
 * times default to zero.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEpisodeProgressData(
    val episodeId: String,
    val progressMs: Long = 0L,
    val durationMs: Long = 0L,
    val manuallyCompleted: Boolean = false,
    val seriesId: String? = null,
)
