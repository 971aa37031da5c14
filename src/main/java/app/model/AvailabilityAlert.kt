/*
 * Describes a title for an availability alert.
 */
package app.model

data class AvailabilityAlert(
    val tmdbId: Int,
    val type: String,
    val title: String,
    val posterUrl: String,
    val year: String
) {
    /**
     * Joins type and tmdbId, so type "tv" with tmdbId 5 gives "tv:5".
     */
    fun alertKey(): String = "$type:$tmdbId"
}
