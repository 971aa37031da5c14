/*
 * Removes a series or movie by its list position, clearing its progress and watched records in the
 * owner's repositories.
 */
package ui.catalog

import app.catalog.CatalogViewModel
import app.model.Movie
import app.model.Series

class RemoveEntryAction(
    val kind: Int,
    val owner: CatalogViewModel,
    val ids: List<*>
) : (Int) -> Unit {
    override fun invoke(p0: Int) {
        val index = p0
        // Kind 0 expects ids to hold Series; any other kind expects Movie, so a mismatched list
        // fails the cast.
        when (kind) {
            0 -> with(owner) {
                val id = (ids[index] as Series).id
                seriesCompletedRepository.remove(id)
                watchedContentRepository.removeSeries(id)
            }
            else -> with(owner) {
                val id = (ids[index] as Movie).id
                movieProgressRepository.remove(id)
                watchedContentRepository.removeMovie(id)
            }
        }
    }
}
