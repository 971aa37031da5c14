package app.sync

/** One page of search results. */
data class SearchPage<T>(val data: List<T>)
