package app.model

/** A series of the VOD catalogue. */
typealias VodSeries = Series
