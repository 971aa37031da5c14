package app.model

/** What a playback history entry played; stored by name. */
enum class ItemType { CHANNEL, MOVIE, SERIES }
