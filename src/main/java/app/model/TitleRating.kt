/*
 * Pairs an average rating with its vote count and an optional myScore.
 */
package app.model

data class TitleRating(
    val avg: Double,
    val votes: Int,
    val myScore: Int?
)
