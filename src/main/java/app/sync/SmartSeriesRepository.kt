/*
 * Routes each series call by the active provider's source type: Xtream providers go to the Xtream
 * repository, while M3U providers get empty results or details built from the M3U catalog group
 * whose id matches the series. The source type is read again on every call. For flow-returning
 * methods, the branch is fixed when the flow is created, not when it is collected.
 */
package app.sync

import app.model.CastMember
import app.model.Episode
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.model.SourceType
import app.model.VideoItem
import app.model.VodCategory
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

    override fun observeSeriesCategories(): Flow<List<VodCategory>> =
        if (isM3uSource()) flowOf(emptyList()) else xtream.observeSeriesCategories()

    override suspend fun getSeriesVideos(series: Series): List<VideoItem> =
        if (isM3uSource()) emptyList() else xtream.getSeriesVideos(series)

    override suspend fun getSeriesCast(series: Series): List<CastMember> =
        if (isM3uSource()) emptyList() else xtream.getSeriesCast(series)

    /**
     * Translation and series info go to the Xtream repository whatever the source type.
     */
    override suspend fun translate(text: String): String =
        xtream.translate(text)

    override suspend fun fetchSeriesInfo(seriesId: String) = xtream.fetchSeriesInfo(seriesId)

    override fun getAllSeries(categoryId: String?): Flow<List<Series>> =
        if (isM3uSource()) {
            flow {
                emit(emptyList<Series>())
            }
        } else {
            xtream.getAllSeries(categoryId)
        }

    override suspend fun getSimilarSeries(series: Series, recommendations: List<Series>): List<Series> =
        if (isM3uSource()) emptyList() else xtream.getSimilarSeries(series, recommendations)

    /**
     * For M3U this takes the enrichSeries path through the catalog. Otherwise Xtream details are
     * requested with provider info, without the IO dispatcher switch that enrichSeries adds.
     */
    override suspend fun getSeriesBaseDetail(series: Series): SeriesDetail {
        if (isM3uSource()) {
            return enrichSeries(series)
        }

        return xtream.getSeriesDetails(series, withProviderInfo = true)
    }

    override suspend fun fetchSeasons(series: Series): List<Season> {
        if (isM3uSource()) {
            val groups = catalogProvider.fetchCatalog()
            // A series missing from the catalog yields no seasons.
            val group = groups.series.find { it.id == series.id } ?: return emptyList()
            return buildSeriesFromGroup(group, series).seasons
        }

        return xtream.fetchSeasons(series)
    }

    suspend fun enrichSeries(series: Series): SeriesDetail {
        if (!isM3uSource()) {
            return withContext(Dispatchers.IO) {
                xtream.getSeriesDetails(series, withProviderInfo = true)
            }
        }

        val groups = catalogProvider.fetchCatalog()
        // With no matching group, the detail is built only from the series' own fields and has no
        // seasons.
        val group = groups.series.find { it.id == series.id }
            ?: return SeriesDetail(
                series = series,
                overview = series.overview.orEmpty(),
                tmdbRating = series.tmdbRating,
                voteCount = null,
                year = series.year,
                genres = emptyList(),
                cast = emptyList(),
                seasons = emptyList()
            )

        val enriched = enrichSeriesTitle(series)
        return buildSeriesFromGroup(group, enriched)
    }

    /**
     * When there is no active provider, the source counts as not M3U, so such calls go to the
     * Xtream repository.
     */
    private fun isM3uSource(): Boolean =
        providerRepository.getActiveProvider()?.sourceType == SourceType.M3U

    private suspend fun enrichSeriesTitle(series: Series): Series {
        // Any exception from the enrichment is printed and the unenriched series is returned, so a
        // failed lookup still lets the detail be built.
        return try {
            val enriched = xtream.enrichWithTmdb(series)
            enriched
        } catch (e: Exception) {
            println("SmartSeriesRepository: enrich por título falló — ${e.message}")
            series
        }
    }

    /**
     * An M3U series group as a detail: its episodes grouped into seasons in number order, the
     * group's poster when the series has none.
     */
    private fun buildSeriesFromGroup(group: M3uSeriesGroup, series: Series): SeriesDetail {
        // Episodes with seasons 2, 1, 2 become season 1 then season 2, each titled "Temporada n",
        // with the episodes in each season sorted by episode number.
        val seasons = group.episodes.groupBy { it.season }.toSortedMap().map { (number, episodes) ->
            Season(number, "Temporada $number", episodes.sortedBy { it.episode }.map {
                // The stream URL fills both the first and the last Episode argument, and a blank
                // logo becomes null.
                Episode(it.streamUrl, it.episode, it.title, "", it.logoUrl.ifBlank { null }, 0, "", it.streamUrl)
            })
        }
        return SeriesDetail(
            series = series.copy(posterUrl = series.posterUrl.ifBlank { group.posterUrl.orEmpty() }),
            overview = series.overview.orEmpty(),
            tmdbRating = series.tmdbRating,
            voteCount = null,
            year = series.year,
            genres = emptyList(),
            cast = emptyList(),
            seasons = seasons
        )
    }
}
