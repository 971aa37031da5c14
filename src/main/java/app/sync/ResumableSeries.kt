/*
 * Resume point of a series: next episode, its index, and watched and total counts.
 */
package app.sync

data class ResumableSeries(
    val seriesId: String,
    val nextEpisodeId: String,
    val nextIndex: Int,
    val watchedCount: Int,
    val totalEpisodes: Int
)
