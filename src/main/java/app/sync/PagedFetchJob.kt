/*
 * Fetches one page through the pager's service: kind 0 gets movie credits, 1 TV credits, 2 movie
 * videos, and any other value TV videos.
 */
package app.sync

import app.tmdb.TmdbPager

internal class PagedFetchJob(
    val kind: Int,
    val pageScope: TmdbPager,
    val page: Int,
) {
    suspend fun run(): Any? {
        val tmdb = pageScope.service
        return when (kind) {
            0 -> tmdb.getMovieCredits(page)
            1 -> tmdb.getTvCredits(page)
            2 -> tmdb.getMovieVideos(page)
            else -> tmdb.getTvVideos(page)
        }
    }
}
