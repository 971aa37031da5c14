/*
 * Singleton function object that forwards a raw title to cleanSeriesNameForSearch.
 */
package ui.catalog

import util.cleanSeriesNameForSearch

object CleanSeriesNameReference : (String) -> String {
    override fun invoke(rawTitle: String): String =
        cleanSeriesNameForSearch(rawTitle)
}
