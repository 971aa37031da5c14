package app.ui.items

/** Back-stack entry of a movie known only by its TMDB data. */
data class TopMovieItem(val tmdbId: Int, val title: String, val year: String?, val posterUrl: String?)

/** Back-stack entry of a series known only by its TMDB data. */
data class TopSeriesItem(val tmdbId: Int, val title: String, val year: String?, val posterUrl: String?)
