package app.sync

/**
 * Each list may be null independently of the share flags.
 */
data class FriendLists(
    val movieFavorites: List<String>?,
    val seriesFavorites: List<String>?,
    val watchedMovies: List<String>?,
    val watchedSeries: List<String>?,
    val customLists: List<String>?,
    val shareFavorites: Boolean,
    val shareWatched: Boolean,
    val shareCustomLists: Boolean,
)
