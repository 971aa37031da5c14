package ui.catalog

import app.model.Movie
import app.model.Series

/**
 * Groups movie results and series results in two separate lists.
 */
data class ActorCatalogResults(
    val movies: List<Movie>,
    val series: List<Series>
)
