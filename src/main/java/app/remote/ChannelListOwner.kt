package app.remote

/** Thrown by [FilmaffinityApi] while the ratings API asks it to wait (after a 503), without a request. */
class ChannelListOwner : Exception("ratings API rate limit")
