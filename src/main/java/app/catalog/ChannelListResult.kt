package app.catalog

import app.model.Movie
import app.model.Series

/** The watched movies and series that the watched-content screen lists. */
data class ChannelListResult(val movies: List<Movie>, val series: List<Series>)
