/*
 * Turns one TMDB recommendation into the app's Movie or Series. The IMDb id fetched from TMDB
 * becomes the item's id, and itemId becomes its category. Each method returns null when TMDB gives
 * no IMDb id for the entry.
 */
package app.sync

import app.model.Movie
import app.model.Series
import app.remote.TmdbService
import app.remote.dto.TmdbRecommendedMovieDto

class StremioMovieLambda(
    private val service: TmdbService,
    private val movieInfo: TmdbRecommendedMovieDto,
    private val itemId: String
) {
    /**
     * This prefers title over name and releaseDate over firstAirDate; toSeries uses the opposite
     * order.
     */
    suspend fun toMovie(): Movie? {
        val imdbId = service.getMovieImdbId(movieInfo.id) ?: return null
        val title = movieInfo.title ?: movieInfo.name ?: ""
        // The posterPath is appended to the w500 image base; a missing posterPath gives an empty
        // string instead.
        val poster = movieInfo.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" } ?: ""
        // A vote average of 0 or less counts as no rating, so rating becomes "" and tmdbRating
        // becomes null. An average of 7.5 gives "7.5".
        val rating = if (movieInfo.voteAverage > 0) "${movieInfo.voteAverage}" else ""
        // Keeps the first four characters of the date, so "2019-05-10" gives "2019".
        val year = (movieInfo.releaseDate ?: movieInfo.firstAirDate)?.take(4) ?: ""

        return Movie(
            id = imdbId,
            name = title,
            posterUrl = poster,
            streamUrl = "stremio://movie/$imdbId",
            categoryId = itemId,
            rating = rating,
            year = year,
            tmdbRating = if (movieInfo.voteAverage > 0) movieInfo.voteAverage else null
        )
    }

    suspend fun toSeries(): Series? {
        val imdbId = service.getTvImdbId(movieInfo.id) ?: return null
        val name = movieInfo.name ?: movieInfo.title ?: ""
        val poster = movieInfo.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" } ?: ""
        val rating = if (movieInfo.voteAverage > 0) "${movieInfo.voteAverage}" else ""
        val year = (movieInfo.firstAirDate ?: movieInfo.releaseDate)?.take(4) ?: ""

        // Unlike a Movie, a Series is built without a stream URL.
        return Series(
            id = imdbId,
            name = name,
            posterUrl = poster,
            categoryId = itemId,
            rating = rating,
            year = year,
            tmdbRating = if (movieInfo.voteAverage > 0) movieInfo.voteAverage else null
        )
    }
}
