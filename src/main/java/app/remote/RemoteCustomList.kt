/*
 * Serializable custom list of movies and series; absent fields decode to zero or empty lists.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCustomList(
    val id: String,
    val name: String,
    val createdAt: Long = 0L,
    val movies: List<RemoteMovieData> = emptyList(),
    val series: List<RemoteSeriesData> = emptyList()
)
