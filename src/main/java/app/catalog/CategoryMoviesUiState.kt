/*
 * Bundles a movie list, a loading flag and an optional error message.
 */
package app.catalog

import app.model.Movie

data class CategoryMoviesUiState(
    val movies: List<Movie> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
