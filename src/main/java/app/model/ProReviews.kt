/*
 * Counts critic reviews by tone, with an optional overall score.
 */
package app.model

data class ProReviews(
    val positive: Int,
    val neutral: Int,
    val negative: Int,
    val total: Int,
    val criticScore: Int?
)
