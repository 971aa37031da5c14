package app.model

/** A movie of the VOD catalogue. */
typealias VodMovie = Movie
