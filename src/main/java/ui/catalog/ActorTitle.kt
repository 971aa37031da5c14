/*
 * Describes one title in an actor's catalog, linking its display fields to an optional Movie or
 * Series.
 */
package ui.catalog

import app.model.Movie
import app.model.Series

data class ActorTitle(
    val id: Int,
    val title: String,
    val year: String,
    val posterUrl: String,
    val rating: Double,
    val matchKeys: List<String>,
    val available: Boolean,
    val movie: Movie?,
    val series: Series?
)
