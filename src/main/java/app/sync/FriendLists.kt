/*
 * Bundles a friend's nullable favorites, watched items and custom lists with three flags saying
 * which groups are shared.
 */
package app.sync

import app.model.CustomList
import app.model.Movie
import app.model.Series

data class FriendLists(
    val movieFavorites: List<Movie>?,
    val seriesFavorites: List<Series>?,
    val watchedMovies: List<Movie>?,
    val watchedSeries: List<Series>?,
    val customLists: List<CustomList>?,
    val shareFavorites: Boolean,
    val shareWatched: Boolean,
    val shareCustomLists: Boolean,
)
