/*
 * Pairs a color's display label with its packed integer color value.
 */
package app.video

data class SubtitleColorOption(
    val label: String,
    val colorInt: Int
)
