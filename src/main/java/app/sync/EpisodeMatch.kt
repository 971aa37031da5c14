/*
 * Holds the season and episode numbers parsed from a title, with its show name and episode title.
 */
package app.sync

internal data class EpisodeMatch(
    val season: Int,
    val episode: Int,
    val showTitle: String,
    val epTitle: String
)
