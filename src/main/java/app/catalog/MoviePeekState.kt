package app.catalog

import app.model.Movie

// ── Estado completo del peek panel ────────────────────────────
data class MoviePeekState(
    val movie              : Movie?      = null,
    val isLoading          : Boolean     = false,
    val imdbRating         : Double?     = null,
    val imdbVotes          : Int?        = null,
    val imdbPopularity     : Int?        = null,
    val faRating           : Double?     = null,
    val faVotes            : Int?        = null,
    val proReviewsPositive : Int         = 0,
    val proReviewsNeutral  : Int         = 0,
    val proReviewsNegative : Int         = 0,
    val proReviewsTotal    : Int         = 0,
    // Puntuación de los críticos profesionales. null = sin datos
    val proReviewsCriticScore: Int?      = null,
    val faUnavailable      : Boolean     = false,
)
