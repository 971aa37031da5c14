package app.model

/** Where a catalogue source comes from (ContentSource.type). */
enum class ContentType2 { XTREAM, M3U, STREMIO }
