/*
 * Forwards a clicked movie to loadPeek on the held SeriesViewModel2, and every kind makes that
 * same call.
 */
package app.main

import app.catalog.SeriesViewModel2
import app.model.Movie

class MovieClickHandler(
    val listener: SeriesViewModel2,
    val kind: Int,
) : (Movie) -> Unit {
    override fun invoke(movie: Movie) {
        when (kind) {
            0 -> listener.loadPeek(movie)
            else -> listener.loadPeek(movie)
        }
    }
}
