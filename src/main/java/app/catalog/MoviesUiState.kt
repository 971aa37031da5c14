/*
 * Holds the movies screen's state; the default instance is loading, with every list and map empty
 * and no error.
 */
package app.catalog

import app.model.VodCategory
import app.model.Movie

data class MoviesUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val canLoadMoreCategories: Boolean = false,
    val trending: List<Movie> = emptyList(),
    val categories: List<VodCategory> = emptyList(),
    val moviesByCategory: Map<String, List<Movie>> = emptyMap(),
    val error: String? = null
)
