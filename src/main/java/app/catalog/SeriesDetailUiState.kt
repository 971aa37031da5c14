/*
 * Holds one immutable snapshot of a series detail screen, with separate loading flags for each
 * section.
 */
package app.catalog

import app.model.ReviewCounts
import app.model.Series
import app.model.SeriesDetail

/**
 * The defaults describe a first load: isLoading is true, every other flag is false, and every
 * reference is null.
 */
data class SeriesDetailUiState(
    val isLoading: Boolean = true,
    val series: Series? = null,
    val detail: SeriesDetail? = null,
    val error: String? = null,
    val proReviews: ReviewCounts? = null,
    val faUnavailable: Boolean = false,
    val isRatingsLoading: Boolean = false,
    val isSeasonsLoading: Boolean = false,
    val isVideosLoading: Boolean = false,
    val isCastLoading: Boolean = false,
    val isRecommendationsLoading: Boolean = false,
    val isOverviewTranslating: Boolean = false
)
