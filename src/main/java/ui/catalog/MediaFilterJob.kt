/*
 * Turns a person's combined credits into ActorTitle entries of one media kind. It keeps the cast
 * entries of that kind and drops those whose mapToActor gives null. It then sorts them with a
 * comparator chosen by type and removes repeated ids.
 */
package ui.catalog

import app.remote.dto.TmdbPersonCombinedCreditsResponse

internal class MediaFilterJob(private val type: Int, private val res: TmdbPersonCombinedCreditsResponse?) {
    fun run(): List<ActorTitle> {
        // A null response yields an empty list rather than an error.
        val cast = res?.cast ?: emptyList()
        // 0 keeps movies; any other type keeps TV shows that carry none of the filtered genres
        return when (type) {
            // distinctBy runs after sorting, so for each id the first entry in sorted order
            // survives and the comparator decides which duplicate is kept.
            0 -> cast.filter { it.mediaType == "movie" }
                .mapNotNull { it.mapToActor() }
                .sortedWith(SortComparator(0))
                .distinctBy { it.id }
            else -> cast.filter { it.mediaType == "tv" && !it.genreIds.any { id -> id in filteredIds } }
                .mapNotNull { it.mapToActor() }
                .sortedWith(SortComparator(1))
                .distinctBy { it.id }
        }
    }
}
