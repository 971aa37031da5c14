package app.util

/**
 * A title's key for the app's own votes and its friends' ratings (RatingComponents' LovercastDonut and
 * FriendsRatingsRow): the cleaned title and its year, as "Title (Year)"; a title without a year is its title alone.
 */
object DescriptorFactory {
    fun titleWithYear(title: String, year: String): String = if (year.isBlank()) title else "$title ($year)"
}
