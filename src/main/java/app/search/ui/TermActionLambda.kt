/*
 * Acts on a search term by mode: modes 0 and 2 set it as both the query text and the submitted
 * query, while mode 1 and any other mode remove it from search history.
 */
package app.search.ui

import app.catalog.SearchViewModel

class TermActionLambda(
    val state: SearchViewModel,
    val channelIds: Int
) : (Any?) -> Any? {
    override fun invoke(term: Any?): Any? {
        val term = term as String
        when (channelIds) {
            0 -> {
                state.queryText.value = term
                state.submittedQuery.value = term
            }

            1 -> state.searchHistoryRepository.remove(term)
            2 -> {
                state.queryText.value = term
                state.submittedQuery.value = term
            }

            else -> state.searchHistoryRepository.remove(term)
        }
        return Unit
    }
}
