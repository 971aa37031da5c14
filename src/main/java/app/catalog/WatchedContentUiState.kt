/*
 * Watched movies and series for display, plus a loading flag.
 */
package app.catalog

data class WatchedContentUiState(
    val movies: List<WatchedMovieUi> = emptyList(),
    val series: List<WatchedSeriesUi> = emptyList(),
    val isLoading: Boolean = false
)
