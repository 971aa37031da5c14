/*
 * Links a series to a last-season number and a new-episode count.
 */
package app.catalog

import app.model.Series

data class NewSeasonItem(
    val series: Series,
    val lastSeason: Int,
    val newEpisodes: Int
)
