package app.sync

import app.catalog.SeriesPeekState
import app.model.CastMember
import app.model.Series
import app.model.SeriesDetail
import app.model.VideoItem

/**
 * A source's series repository: the series operations the app's callers make, through
 * DataRepository, which AggregatingSeriesRepository routes to each source's repository.
 */
interface MetadataRepository : DataRepository {
    /** The series' detail: overview, ratings, year and genres; cast and seasons load apart. */
    suspend fun getSeriesBaseDetail(series: Series): SeriesDetail

    suspend fun getSeriesCast(series: Series): List<CastMember>

    suspend fun getSeriesVideos(series: Series): List<VideoItem>

    /** The catalogue's series closest to each recommendation. */
    suspend fun getSimilarSeries(series: Series, recommendations: List<Series>): List<Series>

    override suspend fun fetchSeriesInfo(seriesId: String): app.remote.dto.XtreamSeriesInfoDto? = null

    /** A peek shows the series as its detail gives it, with the detail's ratings. */
    override suspend fun seriesPeek(series: Series): SeriesPeekState {
        val detail = getSeriesBaseDetail(series)
        return SeriesPeekState(
            series = detail.series,
            imdbRating = detail.imdbRating,
            imdbVotes = detail.imdbVotes,
            imdbPopularity = detail.imdbPopularity,
            faRating = detail.filmaffinityRating,
            faVotes = detail.filmaffinityVotes,
        )
    }
}
