/*
 * Immutable screen state: series list, loading flag and optional error message.
 */
package app.catalog

import app.model.Series

data class CategorySeriesUiState(
    val series: List<Series> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
