/*
 * Pairs a series name with its poster URL.
 */
package app.sync

data class SeriesDisplay(
    val name: String,
    val posterUrl: String,
)
