package app.model

/** The kinds of media a catalogue source serves. */
enum class MediaType { MOVIE, SERIES, LIVE_TV }

/** The Stremio source names the media kinds by this name. */
typealias MediaKind = MediaType
