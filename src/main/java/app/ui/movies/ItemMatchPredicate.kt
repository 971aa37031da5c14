/*
 * Predicate whose meaning depends on mode: mode 0 tests whether a CustomList already contains the
 * movie, and any other mode tests whether a catalog entry's year is compatible.
 */
package app.ui.movies

import app.sync.CatalogEntryPair
import app.model.CustomList
import app.model.Movie

class ItemMatchPredicate(private val item: Movie, private val mode: Int) : (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        when (mode) {
            0 -> {
                val list = arg as CustomList
                // True when the list already holds a movie with the same id
                return list.movies.any { it.id == item.id }
            }
            else -> {
                // Blank years on either side match anything: target 2010 accepts 2010 or blank and
                // rejects 2009; an argument of the wrong type throws ClassCastException.
                val entry = arg as CatalogEntryPair
                val candidate = entry.metadata
                val targetYear = item.year
                return targetYear.isBlank() || candidate.year.isBlank() || candidate.year == targetYear
            }
        }
    }
}
