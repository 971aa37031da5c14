package ui.catalog

import app.model.Movie
import app.model.Series
import app.model.TitleNormalizer

/**
 * The catalogue's movies and series by normalized title, so an alert's title finds the item it
 * stands for. On a repeated title the first item stays.
 */
object AvisoStreamIndex {
    fun buildMovies(movies: List<Movie>): Map<String, Movie> =
        movies.reversed().associateBy { TitleNormalizer.normalizeTitle(it.name) }

    fun buildSeries(series: List<Series>): Map<String, Series> =
        series.reversed().associateBy { TitleNormalizer.normalizeTitle(it.name) }
}
