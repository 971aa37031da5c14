/*
 * Describes one playable episode with its numbering, metadata, duration in seconds and stream URL.
 */
package app.model

data class Episode(
    val id: String,
    val number: Int,
    val title: String,
    val overview: String,
    val thumbnailUrl: String?,
    val durationSecs: Int,
    val rating: String,
    val streamUrl: String
)
