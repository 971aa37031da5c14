package app.navigation

import app.model.Movie
import app.model.Series
import app.model.VodCategory

/** Back-stack entry of a movie category's page, with the movies already loaded for it. */
data class SeriesEvent(val category: VodCategory, val movies: List<Movie>)

/** Back-stack entry of a series category's page, with the series already loaded for it. */
data class CategoryEvent(val category: VodCategory, val series: List<Series>)
