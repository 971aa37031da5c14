package app.catalog

import app.model.MovieDetail
import app.model.ReviewCounts
import app.model.SeriesDetail

/**
 * This holds the same three fields as CachedMovieDetail, but with a SeriesDetail.
 */
internal data class CachedDetail(
    val detail: SeriesDetail,
    val proReviews: ReviewCounts?,
    val faUnavailable: Boolean,
)

/** La ficha de una película ya cargada, para volver a ella al instante. */
internal data class CachedMovieDetail(
    val detail: MovieDetail,
    val proReviews: ReviewCounts?,
    val faUnavailable: Boolean,
)
