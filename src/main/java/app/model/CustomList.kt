/*
 * Holds a named, timestamped user list grouping movies and series together.
 */
package app.model

data class CustomList(
    val id: String,
    val name: String,
    val createdAtMs: Long,
    val movies: List<Movie>,
    val series: List<Series>
)
