package util

import app.model.Movie
import app.model.Series
import app.sync.TitleCleaner
import search.normalizeMatchKey
import sync.SeriesTitleCleaner

/**
 * Finds a title from outside the catalogue (a TMDB result) in a catalogue keyed by the normalised
 * title key that the availability check uses. A year on both sides must agree.
 */
fun findCatalogMovie(title: String, year: String, catalog: Map<String, Movie>): Movie? =
    catalog[normalizeMatchKey(TitleCleaner.cleanTitle(title))]
        ?.takeIf { year.isBlank() || it.year.isBlank() || it.year == year }

fun findCatalogSeries(title: String, year: String, catalog: Map<String, Series>): Series? =
    catalog[normalizeMatchKey(SeriesTitleCleaner.cleanTitle(title))]
        ?.takeIf { year.isBlank() || it.year.isBlank() || it.year == year }
