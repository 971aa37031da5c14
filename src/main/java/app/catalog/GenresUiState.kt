/*
 * Holds the whole genres screen state as one immutable value: loading and paging flags, the chosen
 * tab, sort and genre, results for both tabs, and a separate set of search fields. Defaults
 * describe the first load on the Movies tab.
 */
package app.catalog

import app.model.Movie
import app.model.Series

data class GenresUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val selectedTab: GenresTab = GenresTab.MOVIES,
    val selectedSort: SortOrder = SortOrder.YEAR_DESC,
    val movieGenres: List<GenreItem> = emptyList(),
    val seriesGenres: List<GenreItem> = emptyList(),
    val selectedGenreId: Int? = null,
    val selectedGenreName: String = "",
    val movies: List<Movie> = emptyList(),
    val series: List<Series> = emptyList(),
    val error: String? = null,
    val isSearchActive: Boolean = false,
    val searchQuery: String = "",
    val isSearching: Boolean = false,
    val isSearchingMore: Boolean = false,
    val searchHasMore: Boolean = false,
    val searchMovies: List<Movie> = emptyList(),
    val searchSeries: List<Series> = emptyList(),
)
