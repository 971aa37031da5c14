/*
 * Holds a title's rating, vote count and popularity, each possibly absent.
 */
package app.model

data class ImdbRating(
    val rating: Double?,
    val votes: Int?,
    val popularity: Int?
)
