package app.tmdb

import app.model.MovieDetail
import app.remote.TmdbService

/**
 * Adds TMDB's rating, votes and runtime to a movie's detail, finding the movie by its IMDb id. A
 * movie TMDB doesn't know keeps the detail as given.
 */
class PrefsStore(private val tmdbService: TmdbService) {
    suspend fun enrich(imdbId: String, detail: MovieDetail, categoryId: String): MovieDetail {
        val tmdbId = tmdbService.findByImdbId(imdbId).movieResults.firstOrNull()?.id ?: return detail
        val tmdb = tmdbService.getMovieDetails(tmdbId) ?: return detail
        return detail.copy(
            tmdbRating = tmdb.voteAverage ?: detail.tmdbRating,
            voteCount = tmdb.voteCount ?: detail.voteCount,
            runtime = tmdb.runtime?.takeIf { it > 0 } ?: detail.runtime,
            overview = tmdb.overview?.takeIf { it.isNotBlank() } ?: detail.overview,
        )
    }
}
