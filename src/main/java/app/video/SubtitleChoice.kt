/*
 * Describes a chosen subtitle by optional language and label, plus display text.
 */
package app.video

data class SubtitleChoice(
    val language: String?,
    val label: String?,
    val display: String
)
