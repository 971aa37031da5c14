/*
 * One series from the M3U catalog, together with its episodes.
 */
package app.sync

internal data class M3uSeriesGroup(
    val id: String,
    val name: String,
    val groupTitle: String?,
    val posterUrl: String?,
    val episodes: List<M3uEpisode>
)
