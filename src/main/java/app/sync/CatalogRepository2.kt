/*
 * Serves series catalogue lists and series detail from Cinemeta, and adds TMDB enrichment to the
 * detail. getAllSeries turns a category id into a sort and a genre, fetches that catalogue, and
 * maps each short meta to a Series with toSeries. Every detail accessor goes through loadDetail.
 * loadDetail keeps one Deferred for the most recently requested series id under a mutex, so
 * concurrent callers for the same series share one fetch run in the repository's own IO scope.
 * fetchSeriesDetail builds the SeriesDetail from Cinemeta meta and then passes it to the enricher.
 */
package app.sync

import app.mapper.mapCast
import app.model.CastMember
import app.model.Episode
import app.model.Movie
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.model.VideoItem
import app.model.VodCategory
import app.remote.CinemetaMetaShort
import app.remote.CinemetaClient
import app.remote.TmdbService
import app.remote.toVideoItems
import app.tmdb.TmdbEnricher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CatalogRepository2(
    private val cinemeta: CinemetaClient,
    tmdbService: TmdbService,
) : MetadataRepository {

    /**
     * Holds a single entry, so a request for another series id replaces it, and switching between
     * two series refetches each time.
     */
    private var detailCache: Pair<String, Deferred<SeriesDetail>>? = null
    private val tmdbEnricher = TmdbEnricher(tmdbService)
    /**
     * The SupervisorJob keeps one failed detail load from cancelling the scope for later loads.
     * Running loads here rather than in the caller's scope means a cancelled caller does not
     * cancel a load that others share.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex: Mutex = Mutex()

    private suspend fun fetchSeriesDetail(series: Series): SeriesDetail {
        val meta = cinemeta.fetchMeta("series", series.id)
        // Without Cinemeta meta, the detail comes from the Series alone: genres, cast and seasons
        // are empty, and the series id serves as the IMDb id.
        val detail = if (meta == null) {
            SeriesDetail(
                series,
                series.overview ?: "",
                null,
                null,
                series.year,
                emptyList(),
                emptyList(),
                emptyList(),
                imdbId = series.id,
            )
        } else {
            val description = meta.description
            // Drops episodes with no season or season 0, which guarantees that the non-null
            // assertion in the grouping below holds.
            val cinemetaEpisodes = meta.videos.filter { (it.season ?: 0) > 0 }
            // toSortedMap orders seasons ascending, so seasons arriving as 3, 1, 2 come out as 1,
            // 2, 3.
            val seasonGroups = cinemetaEpisodes
                .groupBy { it.season!! }
                .toSortedMap()
            val seasons = seasonGroups.map { (seasonNum, episodes) ->
                val seasonName = "Temporada $seasonNum"
                // Episodes without a number sort as 0 and so come first. The name falls back to
                // the title, then to an empty string.
                val episodeList = episodes
                    .sortedBy { it.episode ?: 0 }
                    .map { ep ->
                        Episode(
                            ep.id,
                            ep.episode ?: 0,
                            ep.name ?: ep.title ?: "",
                            ep.overview ?: "",
                            ep.thumbnail,
                            0,
                            "",
                            "stremio://series/${ep.id}",
                        )
                    }
                Season(number = seasonNum, name = seasonName, episodes = episodeList)
            }
            // Cinemeta's poster, description and background replace the catalogue values only when
            // present.
            val updatedSeries = series.copy(
                posterUrl = meta.poster ?: series.posterUrl,
                overview = description ?: series.overview,
                backdropUrl = meta.background ?: series.backdropUrl,
            )
            SeriesDetail(
                updatedSeries,
                description ?: "",
                null,
                null,
                meta.releaseInfo ?: meta.year ?: "",
                meta.genres,
                mapCast(meta.cast),
                seasons,
                meta.trailers.toVideoItems(),
                imdbId = meta.imdbId ?: meta.id,
                imdbRating = meta.imdbRating?.toDoubleOrNull(),
            )
        }
        // Fall back to the Cinemeta-only detail when TMDB enrichment fails.
        return runCatching { tmdbEnricher.enrich(series.id, detail, series.categoryId) }.getOrDefault(detail)
    }

    fun observeMeta(imdbId: String) =
        flow { emit(searchTitles(imdbId)) }.flowOn(Dispatchers.IO)

    fun observeFavorites() =
        flowOf(CatalogOptions.buildAddonCatalogs())

    suspend fun searchTitles(query: String): List<Series>? = null
    suspend fun searchEpisodes(seriesTitle: String): List<Episode>? = null

    suspend fun searchRemote(query: String, type: String, genreId: String, catalogFilter: String): List<Movie>? =
        null

    suspend fun updateDetails(series: Series): SeriesDetail = loadDetail(series)

    // One shared in-flight load per series id; awaited outside the lock.
    suspend fun loadDetail(series: Series): SeriesDetail {
        // isCancelled is also true for a Deferred that failed, so a failed load is started again
        // on the next call instead of being served from the cache.
        val deferred: Deferred<SeriesDetail> = mutex.withLock {
            val cached = detailCache
            if (cached != null && cached.first == series.id && cached.second != null && !cached.second.isCancelled) {
                cached.second
            } else {
                // async starts at once, so the fetch runs even before anyone awaits it.
                val newDeferred = scope.async { fetchSeriesDetail(series) }
                detailCache = Pair(series.id, newDeferred)
                newDeferred
            }
        }
        // Every caller sharing this Deferred gets the same result, or the same exception if the
        // fetch failed.
        return deferred.await()
    }

    suspend fun identity(series: Series): Series = series
    suspend fun getPoster(series: Series) = loadDetail(series).videos
    suspend fun getDescription(series: Series) = loadDetail(series).seasons
    suspend fun getBackground(series: Series) =
        loadDetail(series).recommendations
    suspend fun getSeasons(series: Series, channels: List<String>?) =
        loadDetail(series).seasons

    /** Cinemeta's series of a catalogue id that buildAddonCatalogs gives; null is the first sort. */
    override fun getAllSeries(categoryId: String?): Flow<List<Series>> = flow {
        val (sort, genre) = CatalogOptions.parseCatalogId(categoryId)
        // Series from a null category id get "stremio:" plus the sort as their category id.
        emit(cinemeta.fetchCatalog("series", sort as String, genre as String?).map { it.toSeries(categoryId ?: "stremio:$sort") })
    }.flowOn(Dispatchers.IO)

    override fun observeSeriesCategories(): Flow<List<VodCategory>> = observeFavorites()
    override suspend fun fetchSeasons(series: Series) = loadDetail(series).seasons
    override suspend fun getSeriesBaseDetail(series: Series) = loadDetail(series)
    override suspend fun getSeriesCast(series: Series): List<CastMember> = loadDetail(series).cast
    override suspend fun getSeriesVideos(series: Series): List<VideoItem> = loadDetail(series).videos

    /** Every Cinemeta series plays by its own id, so each recommendation is already in the catalogue. */
    override suspend fun getSimilarSeries(series: Series, recommendations: List<Series>) = recommendations

    /** Cinemeta's texts need no translation. */
    override suspend fun translate(text: String) = text
}

/**
 * Missing poster, rating, year and background become empty strings. Genres are joined with a comma
 * and space, so ["Drama", "Crime"] gives "Drama, Crime".
 */
private fun CinemetaMetaShort.toSeries(categoryId: String) = Series(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = poster ?: "",
    rating = imdbRating ?: "",
    year = releaseInfo ?: "",
    sourceId = "stremio",
    backdropUrl = background ?: "",
    genre = genres.joinToString(", "),
)
