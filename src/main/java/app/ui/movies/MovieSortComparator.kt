/*
 * Orders Movie values by the mode in sortKey: name ascending or descending, year ascending or
 * descending, rating descending, or otherwise newest addedAt first.
 */
package app.ui.movies

import app.model.Movie

import java.util.Comparator

class MovieSortComparator(
    val sortKey: Int,
) : Comparator<Movie> {
    override fun compare(o1: Movie, o2: Movie): Int = when (sortKey) {
        0 -> o1.name.lowercase().compareTo(o2.name.lowercase())
        // Unparseable years become Int.MAX_VALUE here and 0 in mode 3, so they sort last either
        // way; unparseable ratings become -1.0 and also sort last.
        1 -> (o1.year.toIntOrNull() ?: Int.MAX_VALUE).compareTo(o2.year.toIntOrNull() ?: Int.MAX_VALUE)
        2 -> o2.name.lowercase().compareTo(o1.name.lowercase())
        3 -> (o2.year.toIntOrNull() ?: 0).compareTo(o1.year.toIntOrNull() ?: 0)
        4 -> (o2.rating.toDoubleOrNull() ?: -1.0).compareTo(o1.rating.toDoubleOrNull() ?: -1.0)
        else -> o2.addedAt.compareTo(o1.addedAt)
    }
}
