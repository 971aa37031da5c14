package model

/** The kind of a catalogue source (Xtream, M3U, Stremio), named from this package by the playlist source. */
typealias ContentType = app.model.ContentType2
