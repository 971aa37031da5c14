/*
 * Catalog screen state: loading flags, trending and featured series, the categories, series
 * grouped by category id, and an optional error message. It starts in the loading state.
 */
package app.catalog

import app.model.Series
import app.model.VodCategory

data class SeriesUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val canLoadMoreCategories: Boolean = false,
    val trending: List<Series> = emptyList(),
    val featuredSeries: Series? = null,
    val categories: List<VodCategory> = emptyList(),
    val seriesByCategory: Map<String, List<Series>> = emptyMap(),
    val error: String? = null,
)
