package app.model

/** A series as the watched-list sync names it. */
typealias Series2 = Series
