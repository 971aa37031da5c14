package app.sync

import app.model.Series
import app.model.SeriesDetail
import app.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * Serves series data from the Xtream API or, for M3U providers, from the parsed M3U catalog.
 */
class SmartSeriesRepository(
    private val xtream :XtreamSeriesRepository,
    private val catalogProvider :M3uCatalogProvider,
    private val providerRepository :CatalogHolder
) : MetadataRepository {

    override fun observeSeriesList(): Flow<List<Category>> =
        if (isM3uSource()) flowOf(emptyList()) else xtream.observeCategories()

    override suspend fun fetchSeries(categoryId: String): List<Series> =
        xtream.getSeriesReviews(categoryId)

    override suspend fun fetchSeriesEpisodes(series: Series): List<SeriesSeason> =
        if (isM3uSource()) emptyList() else xtream.getSeriesVideos(series)

    override suspend fun fetchSeriesStatus(series: Series): List<CastMember> =
        if (isM3uSource()) emptyList() else xtream.getSeriesCast(series)

    override suspend fun fetchSeriesStreams(seriesId: String): List<VodStream> =
        xtream.seriesApi.fetchSeriesStreams(seriesId)

    override fun observeSeries(categoryId: String): Flow<List<Series>> =
        if (isM3uSource()) {
            // Collectors get exactly one empty list, then the flow completes.
            flow {
                emit(emptyList<Series>())
            }
        } else {
            xtream.observeSeries(categoryId)
        }

    override suspend fun fetchSeriesWithIds(term: Series, ids: List<CastMember>): List<Series> =
        if (isM3uSource()) emptyList() else xtream.updateSeriesTranslations(term, ids)

    override suspend fun fetchCategory(series: Series): SeriesDetail {
        if (isM3uSource()) {
            // M3U providers have no Xtream detail endpoint, so detail is built from the parsed
            // catalog.
            return enrichSeries(series)
        }

        return xtream.loadSeriesDetail(series, includeTmdb = true)
    }

    override suspend fun findMatchingGroup(series: Series): List<VodStream> {
        if (isM3uSource()) {
            val groups = catalogProvider.fetchCatalog()
            // Series are matched to catalog groups by id; an unmatched series has no streams.
            val group = groups.series.find { it.id == series.id } ?: return emptyList()
            return buildSeriesFromGroup(group, series).seriesStreams
        }

        return xtream.getSeriesStreams(series)
    }

    override suspend fun fetchSeriesDetail(sessionId: String, subType: String, cast: String?, session: String?): AnySeries? =
        xtream.fetchSeriesByTitle(sessionId, subType, cast, session)

    override suspend fun fetchSeriesInfo(series: Series): Series = xtream.matchSeriesTitle(series)

    suspend fun enrichSeries(series: Series): SeriesDetail {
        // The Xtream detail load runs on the IO dispatcher here, unlike the fetchCategory path.
        if (!isM3uSource()) {
            return withContext(Dispatchers.IO) {
                xtream.loadSeriesDetail(series, includeTmdb = true)
            }
        }

        val groups = catalogProvider.fetchCatalog()
        // A series missing from the catalog still yields a detail from its own fields, with no
        // seasons, cast or streams.
        val group = groups.series.find { it.id == series.id }
            ?: return SeriesDetail(
                seriesModel = series,
                cleanedOverview = series.overview.orEmpty(),
                translatedRating = series.tmdbRating,
                cleanedDirector = null,
                cleanedYear = series.year,
                seriesSeasons = emptyList(),
                seriesCast = emptyList(),
                seriesStreams = emptyList()
            )

        // Title enrichment only improves metadata; on failure the unchanged series is used.
        val enriched = enrichSeriesTitle(series)
        return buildSeriesFromGroup(group, enriched)
    }

    /**
     * A missing config counts as non-M3U, so every method falls through to the Xtream path.
     */
    private fun isM3uSource(): Boolean =
        providerRepository.currentConfig()?.sourceType == SourceType.M3U

    private suspend fun enrichSeriesTitle(series: Series): Series {
        return try {
            val enriched = xtream.enrichWithTmdb(series)
            xtream.matchSeriesTitle(enriched)
        } catch (e: Exception) {
            println("SmartSeriesRepository: enrich por título falló — ${e.message}")
            series
        }
    }
}
