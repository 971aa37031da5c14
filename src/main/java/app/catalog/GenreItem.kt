/*
 * Pairs a required integer id with a required name string.
 */
package app.catalog

data class GenreItem(
    val id: Int,
    val name: String
)
