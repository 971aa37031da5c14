package appcontext

import app.model.Movie
import app.model.Series
import app.model.TitleNormalizer

/**
 * Finds the catalogue item an availability alert stands for, in an index keyed by normalized title
 * (ui.catalog.AvisoStreamIndex). When both sides carry a year, the years must agree.
 */
object AvisoLookup {
    fun findMovie(title: String, year: String, index: Map<String, Movie>): Movie? =
        index[TitleNormalizer.normalizeTitle(title)]?.takeIf { year.isBlank() || it.year.isBlank() || it.year == year }

    fun findSeries(title: String, year: String, index: Map<String, Series>): Series? =
        index[TitleNormalizer.normalizeTitle(title)]?.takeIf { year.isBlank() || it.year.isBlank() || it.year == year }
}
