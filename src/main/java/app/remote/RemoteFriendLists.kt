/*
 * Serializable record of nullable movie, series and custom lists, plus three sharing flags that
 * default to false.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteFriendLists(
    val movieFavorites: List<RemoteMovieData>? = null,
    val seriesFavorites: List<RemoteSeriesData>? = null,
    val watchedMovies: List<RemoteMovieData>? = null,
    val watchedSeries: List<RemoteSeriesData>? = null,
    val customLists: List<RemoteCustomList>? = null,
    val shareFavorites: Boolean = false,
    val shareWatched: Boolean = false,
    val shareCustomLists: Boolean = false
)
