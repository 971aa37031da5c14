package app.ui.movies

/** The orders of a movie category page; DEFAULT keeps the order the list came in. */
enum class MovieSortMode { DEFAULT, DATE_ADDED, DATE_RELEASED, TITLE_AZ, TITLE_ZA, RATING }
