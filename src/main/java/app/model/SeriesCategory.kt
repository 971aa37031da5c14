package app.model

/** A series category: its id and its name, the shape of a VOD category. */
typealias SeriesCategory = VodCategory
