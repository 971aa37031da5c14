/*
 * Holds one search's channel, movie and series hits plus the searching flag; toString prints it as
 * Results(...).
 */
package app.catalog

import app.model.Movie
import app.model.Series

data class SearchResults(
    val channels: List<Any>,
    val movies: List<Movie>,
    val series: List<Series>,
    val searching: Boolean,
) : SearchState {
    override fun toString(): String =
        "Results(channels=$channels, movies=$movies, series=$series, searching=$searching)"
}
