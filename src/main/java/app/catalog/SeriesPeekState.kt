/*
 * Immutable snapshot for previewing one series: the series, a loading flag, two sets of ratings
 * and votes, counts of professional reviews by tone, and resume data. All fields are read-only
 * vals with null, empty, zero or false defaults, so a change means building a new instance with
 * copy.
 */
package app.catalog

import app.model.Series

data class SeriesPeekState(
    val series: Series? = null,
    val isLoading: Boolean = false,
    val imdbRating: Double? = null,
    val imdbVotes: Int? = null,
    val imdbPopularity: Int? = null,
    val faRating: Double? = null,
    val faVotes: Int? = null,
    val proReviewsPositive: Int = 0,
    val proReviewsNeutral: Int = 0,
    val proReviewsNegative: Int = 0,
    val proReviewsTotal: Int = 0,
    val proReviewsCriticScore: Int? = null,
    val faUnavailable: Boolean = false,
    // Where the user left the series: nothing to resume while the duration is 0.
    val isFinished: Boolean = false,
    val resumeEpisodeId: String = "",
    val resumeSeason: Int = 0,
    val resumeEpisode: Int = 0,
    val resumeDurationSec: Long = 0,
    val resumePositionSec: Long = 0
)
