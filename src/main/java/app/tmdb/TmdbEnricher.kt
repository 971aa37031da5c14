package app.tmdb

import app.model.SeriesDetail
import app.remote.TmdbService

/**
 * Adds TMDB's votes, overview and age rating to a series' detail, finding the show by its IMDb
 * id. A show TMDB doesn't know keeps the detail as given.
 */
class TmdbEnricher(private val tmdbService: TmdbService) {
    suspend fun enrich(imdbId: String, detail: SeriesDetail, categoryId: String): SeriesDetail {
        val tmdbId = tmdbService.findByImdbId(imdbId).tvResults.firstOrNull()?.id ?: return detail
        val tmdb = tmdbService.getTvDetails(tmdbId, "es-ES") ?: return detail
        return detail.copy(
            voteCount = tmdb.voteCount ?: detail.voteCount,
            overview = tmdb.overview?.takeIf { it.isNotBlank() } ?: detail.overview,
            contentRating = tmdbService.getTvContentRating(tmdbId),
        )
    }
}
