package app.ui.series

/** The orders of a series category page; RECENT keeps the order the list came in. */
enum class SeriesSortOption { RECENT, POPULAR, NAME_AZ, NAME_ZA, NEWEST, OLDEST }
