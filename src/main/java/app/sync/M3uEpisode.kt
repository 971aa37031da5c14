/*
 * Holds one episode's season and episode numbers, title, stream URL and logo URL, compared by
 * value.
 */
package app.sync

internal data class M3uEpisode(
    val season: Int,
    val episode: Int,
    val title: String,
    val streamUrl: String,
    val logoUrl: String,
)
