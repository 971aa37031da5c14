package app.remote

/** Thrown by [FilmaffinityApi] while the ratings API asks it to wait (after a 503), without a request. */
class FilmaffinityException : Exception("ratings API rate limit")
