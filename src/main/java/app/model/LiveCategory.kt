/*
 * Pairs a live category's identifier with its display name.
 */
package app.model

data class LiveCategory(
    val categoryId: String,
    val name: String
)
