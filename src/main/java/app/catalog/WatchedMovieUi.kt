package app.catalog

/** Una película vista, tal como la lista la pantalla de contenido visto. */
data class WatchedMovieUi(val id: String, val title: String, val year: String?, val posterUrl: String?)

/** Una serie vista, tal como la lista la pantalla de contenido visto. */
data class WatchedSeriesUi(val id: String, val title: String, val year: String?, val posterUrl: String?)
