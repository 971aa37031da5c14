/*
 * Builds a key from each entry by id: the number text, the parsed number, the lowercased name or
 * sortValue. It then passes both keys to a_2.M, with the second entry first for ids 0, 1, 4 and 5
 * and for the default case.
 */
package ui.catalog

import io.sentry.config.a_2
import java.util.Locale

/** Orderings of [ActorTitle] entries, selected by [id]. */
internal class SortComparator(
    private val id: Int,
) : Comparator<ActorTitle> {

    override fun compare(p1: ActorTitle, p2: ActorTitle): Int = when (id) {
        0 -> a_2.M(p2.number, p1.number)
        1 -> a_2.M(p2.number, p1.number)
        // Unparseable numbers become Int.MAX_VALUE here but 0 in id 4.
        2 -> a_2.M(p1.number.toIntOrNull() ?: Int.MAX_VALUE, p2.number.toIntOrNull() ?: Int.MAX_VALUE)
        3 -> a_2.M(p1.name.lowercase(Locale.ROOT), p2.name.lowercase(Locale.ROOT))
        4 -> a_2.M(p2.number.toIntOrNull() ?: 0, p1.number.toIntOrNull() ?: 0)
        5 -> a_2.M(p2.name.lowercase(Locale.ROOT), p1.name.lowercase(Locale.ROOT))
        else -> a_2.M(p2.sortValue, p1.sortValue)
    }
}
