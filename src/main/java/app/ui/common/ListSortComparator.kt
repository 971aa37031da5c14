package app.ui.common

import app.model.Movie
import app.model.Series

/**
 * The comparators behind [sortByOrder] (movies) and [sortSeriesByOrder] (series), picked by
 * kind: 0 to 3 ascend by movie name, movie year, series name, series year; 5 to 10 descend by
 * movie name, year and rating, then series name, year and rating. A year or rating that is not a
 * number sorts as 0.
 */
class ListSortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0 -> compareValues((a as Movie).name.lowercase(), (b as Movie).name.lowercase())
        1 -> compareValues((a as Movie).year.number(), (b as Movie).year.number())
        2 -> compareValues((a as Series).name.lowercase(), (b as Series).name.lowercase())
        3 -> compareValues((a as Series).year.number(), (b as Series).year.number())
        5 -> compareValues((b as Movie).name.lowercase(), (a as Movie).name.lowercase())
        6 -> compareValues((b as Movie).year.number(), (a as Movie).year.number())
        7 -> compareValues((b as Movie).rating.number(), (a as Movie).rating.number())
        8 -> compareValues((b as Series).name.lowercase(), (a as Series).name.lowercase())
        9 -> compareValues((b as Series).year.number(), (a as Series).year.number())
        else -> compareValues((b as Series).rating.number(), (a as Series).rating.number())
    }

    private fun String.number(): Double = trim().replace(',', '.').toDoubleOrNull() ?: 0.0
}
