package app.ui.player

/** Label and color of one subtitle color option. */
data class SubtitleColorOption(val label: String, val colorInt: Int)
