package app.catalog

/** Pestaña de la pantalla de géneros. */
enum class GenresTab { MOVIES, SERIES }
