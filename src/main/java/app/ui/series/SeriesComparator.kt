/*
 * Orders series by the mode in sortKey: 0 and 2 sort by root-locale lowercased name, ascending and
 * descending; 1 and 3 sort by year; 4 sorts by rating, descending; any other key sorts by addedAt,
 * newest first.
 */
package app.ui.series

import app.model.Series
import java.util.Comparator
import java.util.Locale

class SeriesComparator(val sortKey: Int) : Comparator<Series> {
    override fun compare(a: Series, b: Series): Int {
        return when (sortKey) {
            0 -> compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT))
            // Years that do not parse go last in both orders: Int.MAX_VALUE here, 0 under key 3.
            1 -> compareValues(a.year.toIntOrNull() ?: Int.MAX_VALUE, b.year.toIntOrNull() ?: Int.MAX_VALUE)
            2 -> compareValues(b.name.lowercase(Locale.ROOT), a.name.lowercase(Locale.ROOT))
            3 -> compareValues(b.year.toIntOrNull() ?: 0, a.year.toIntOrNull() ?: 0)
            4 -> compareValues(b.rating.toDoubleOrNull() ?: -1.0, a.rating.toDoubleOrNull() ?: -1.0)
            else -> compareValues(b.addedAt, a.addedAt)
        }
    }
}
