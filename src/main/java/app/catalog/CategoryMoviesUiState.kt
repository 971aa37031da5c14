package app.catalog

/**
 * Defaults describe an idle state: no movies, not loading, no error.
 */
data class CategoryMoviesUiState(
    val movies: List<VodStream> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
