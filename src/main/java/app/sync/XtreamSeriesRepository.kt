/*
 * Supplies series catalogues, seasons and detail pages for the active provider, combining the
 * provider's own data with TMDB metadata. Catalogue lists pass through three layers in order: an
 * in-memory last result, the optional localCache store, and a network fetch through
 * RefreshLimiter, with stale stored data refreshed in the background. Detail, cast and video
 * lookups all start from findTmdbMatch, which cleans the title, checks a bounded in-memory cache
 * and otherwise runs a staged TMDB search. Where TMDB gives nothing, the provider's series info
 * fills in the overview, genres and cast. Several methods catch exceptions, log them and return
 * empty or base values.
 */
package app.sync

import app.model.CastMember
import app.model.Episode
import app.model.ProviderConfig
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.model.VideoItem
import app.model.VodCategory
import app.remote.FilmaffinityApi
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.XtreamSeriesService
import app.remote.dto.ResultItem
import app.remote.dto.TmdbSearchResponse
import app.remote.dto.XtreamSeriesDto
import app.remote.dto.XtreamSeriesInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sync.SeriesTitleCleaner

/**
 * Implements MetadataRepository for Xtream providers. localCache is optional: every use goes
 * through a null-safe let inside runCatching, so a missing or failing store only skips that layer.
 */
class XtreamSeriesRepository(
    private val service: XtreamSeriesService,
    private val providerRepository: LocalProviderRepository,
    private val tmdbService: TmdbService,
    private val filmaffinityService: FilmaffinityApi,
    private val translationService: TranslationService,
    private val localCache: CacheKeys?
) : MetadataRepository {

    /**
     * Last catalogue returned, paired with cachedQuery as its key. Both are read and written only
     * under searchMutex and are always replaced together.
     */
    private var cachedResults: List<Series>? = null
    private var cachedQuery: String? = null
    /**
     * Every provider request goes through this object's loadDeduplicated, keyed by provider
     * config, action name and an optional id.
     */
    private val requestCache = RefreshLimiter
    /**
     * SupervisorJob keeps one failed background refresh from cancelling the scope for later ones.
     * The jobs run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Access-ordered so the eldest entry is evicted first
    private val memoryCache = LinkedHashMap<String, ResultItem?>(32, 0.75f, true)
    /**
     * Guards memoryCache, since a LinkedHashMap in access order changes its order even on reads.
     */
    private val cacheMutex = Mutex()
    private val searchMutex = Mutex()

    suspend fun searchSeries(config: ProviderConfig): List<Series> {
        val cacheKey = "${config.baseUrl}|${config.username}"

        val cached = searchMutex.withLock {
            if (cacheKey == cachedQuery) cachedResults else null
        }
        // A cached empty list is never stored here, so a non-null value is a real hit.
        if (cached != null) return cached

        // Failures reading the local store are swallowed and treated as an empty store.
        val stored = runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.getSeries(cacheKey) } }
        }.getOrNull()

        if (stored == null || stored.isEmpty()) {
            val requestKey = RefreshLimiter.key(config, "get_series", null)
            // A blocked key returns an empty list without calling the service.
            if (requestCache.isBlocked(requestKey)) return emptyList()
            val fetched = requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series", null)) {
                service.getSeries(config)
            }
            // An empty fetch is flagged through markChecked and returned without touching either
            // cache, so the next call tries again instead of serving an empty list.
            if (fetched.isEmpty() && !requestCache.isBlocked(requestKey)) {
                requestCache.markChecked(requestKey, true)
            }
            if (fetched.isEmpty()) return fetched
            searchMutex.withLock {
                cachedResults = fetched
                cachedQuery = cacheKey
            }
            runCatching {
                localCache?.let { cache -> withContext(Dispatchers.IO) { cache.saveSeries(cacheKey, fetched) } }
            }
            return fetched
        }

        // Stored data becomes the in-memory result so the next call for this account skips the
        // store.
        searchMutex.withLock {
            cachedResults = stored
            cachedQuery = cacheKey
        }
        val stale = runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.isStale(cacheKey) } }
        }.getOrNull()
        // Stale data is still returned right away. The refresh runs on the repository scope and
        // updates both caches for later calls.
        if (stale == true) {
            scope.launch { refreshSeries(config, cacheKey) }
        }
        return stored
    }

    /**
     * Background refresh of the catalogue. A failed or empty fetch returns early, so the existing
     * caches are kept instead of being cleared.
     */
    suspend fun refreshSeries(config: ProviderConfig, cacheKey: String) {
        val fetched = runCatching {
            requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series", null)) { service.getSeries(config) }
        }.getOrNull()
        if (fetched == null || fetched.isEmpty()) return
        searchMutex.withLock {
            cachedResults = fetched
            cachedQuery = cacheKey
        }
        runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.saveSeries(cacheKey, fetched) } }
        }
    }

    /**
     * Writes fresh categories to the local store under cacheKey. As in refreshSeries, a failed or
     * empty fetch leaves the stored copy untouched.
     */
    suspend fun refreshCategories(config: ProviderConfig, cacheKey: String) {
        val categories = runCatching {
            requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series_categories", null)) {
                service.getSeriesCategories(config)
            }
        }.getOrNull()
        if (categories == null || categories.isEmpty()) return
        runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.saveCategories(cacheKey, categories) } }
        }
    }

    /**
     * Emits one list and completes. With no active provider it emits an empty list, while provider
     * errors are thrown to the collector.
     */
    override fun observeSeriesCategories(): Flow<List<VodCategory>> = flow {
        val config = providerRepository.getActiveProvider()
        emit(
            if (config == null) emptyList()
            else requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series_categories", null)) {
                service.getSeriesCategories(config)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * A null categoryId keeps every series; otherwise only series whose categoryId matches exactly
     * are kept.
     */
    override fun getAllSeries(categoryId: String?): Flow<List<Series>> = flow {
        val config = providerRepository.getActiveProvider()
        emit(if (config == null) emptyList() else searchSeries(config).filter { categoryId == null || it.categoryId == categoryId })
    }.flowOn(Dispatchers.IO)

    /**
     * Builds seasons from the provider's series info, sharing the "get_series_info" request key
     * with fetchSeriesInfo.
     */
    override suspend fun fetchSeasons(series: Series): List<Season> {
        val config = providerRepository.getActiveProvider()
            ?: return emptyList()
        return try {
            val seriesId = series.id
            val info = requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series_info", seriesId)) {
                service.getSeriesInfo(config, seriesId)
            }
            // Season keys are strings and are sorted numerically. A non-numeric key sorts and
            // numbers as 0, but its display name still uses the raw key.
            info.episodes.entries.sortedBy { it.key.toIntOrNull() ?: 0 }.map { (seasonNum, episodes) ->
                Season(
                    number = seasonNum.toIntOrNull() ?: 0,
                    name = "Temporada $seasonNum",
                    episodes = episodes.sortedBy { it.episodeNum }.map { ep ->
                        Episode(
                            number = ep.episodeNum,
                            durationSecs = ep.info.durationSecs ?: 0,
                            id = ep.id,
                            title = HtmlEntities.decodeEntities(ep.title ?: ""),
                            overview = HtmlEntities.decodeEntities(ep.info.plot ?: ""),
                            rating = ep.info.rating.orEmpty(),
                            thumbnailUrl = ep.info.movieImage ?: "",
                            streamUrl = "${config.baseUrl}/series/${config.username}/${config.password}/${ep.id}.${ep.containerExtension}"
                        )
                    }
                )
            }
        } catch (e: Exception) {
            // Any failure, including a missing provider response, gives an empty season list
            // rather than an error.
            println("XtreamSeriesRepository: getSeriesSeasons failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * Returns only the info part of the provider's series response, or null when there is no
     * active provider or the call fails.
     */
    override suspend fun fetchSeriesInfo(seriesId: String): XtreamSeriesInfoDto? {
        val config = providerRepository.getActiveProvider()
            ?: return null
        return try {
            requestCache.loadDeduplicated(RefreshLimiter.key(config, "get_series_info", seriesId)) {
                service.getSeriesInfo(config, seriesId)
            }.info
        } catch (e: Exception) {
            println("XtreamSeriesRepository: providerInfo failed for '$seriesId' — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * The base detail always includes the provider fallback for plot and genres.
     */
    override suspend fun getSeriesBaseDetail(series: Series): SeriesDetail =
        getSeriesDetails(series, true)

    /**
     * Builds a SeriesDetail, preferring TMDB data and falling back to provider info when
     * withProviderInfo is true. base is returned on any exception, so the caller always gets the
     * catalogue values.
     */
    suspend fun getSeriesDetails(series: Series, withProviderInfo: Boolean): SeriesDetail {
        val base = SeriesDetail(
            series = series,
            overview = "",
            tmdbRating = null,
            voteCount = null,
            year = series.year,
            genres = emptyList(),
            cast = emptyList(),
            seasons = emptyList(),
            filmaffinityId = series.filmaffinityId,
            filmaffinityRating = series.filmaffinityRating,
            filmaffinityVotes = series.filmaffinityVotes
        )

        return try {
            val (cleanTitle, match) = findTmdbMatch(series, "getSeriesBaseDetail")
            // With no TMDB match, only the cleaned title and provider plot and genres are used. A
            // provider plot is marked as needing translation.
            if (match == null) {
                val info = if (withProviderInfo) fetchSeriesInfo(series.id) else null
                val plot = info?.plot?.takeIf { !it.isBlank() }?.let { HtmlEntities.decodeEntities(it) }
                return base.copy(
                    series = series.copy(name = cleanTitle),
                    overview = plot ?: "",
                    genres = parseGenreList(info?.genre),
                    overviewNeedsTranslation = plot != null
                )
            }

            // Both TMDB calls run on every match, before any provider fallback is considered.
            val spanishDetail = tmdbService.getTvDetails(match.id, "es-ES")
            val contentRating = tmdbService.getTvContentRating(match.id)
            val spanishOverview = spanishDetail?.overview?.takeIf { !it.isBlank() }
            val tmdbGenres = spanishDetail?.genres?.map { it.name } ?: emptyList()
            // Provider info is fetched only when the Spanish overview or the TMDB genres are
            // missing, saving a provider call when TMDB is complete.
            val providerInfo = if (spanishOverview != null && tmdbGenres.isNotEmpty()) null
            else if (withProviderInfo) fetchSeriesInfo(series.id) else null

            // Spanish TMDB overview first, then the provider plot, then the English TMDB overview
            val overview = spanishOverview
                ?: providerInfo?.plot?.takeIf { !it.isBlank() }?.let { HtmlEntities.decodeEntities(it) }
                ?: tmdbService.getTvDetails(match.id, "en-US")?.overview?.takeIf { !it.isBlank() }

            // Genres come from one source only: all TMDB genres, or the parsed provider genre
            // string when TMDB has none.
            val genres = if (tmdbGenres.isEmpty()) parseGenreList(providerInfo?.genre) else tmdbGenres
            val name = spanishDetail?.name ?: cleanTitle
            // The year is the first four characters of firstAirDate, e.g. "2008-01-20" gives
            // "2008". A missing or blank date keeps the series year.
            val year = spanishDetail?.firstAirDate?.take(4)?.takeIf { !it.isBlank() } ?: series.year

            // The provider backdrop wins over TMDB's. A provider value that does not start with
            // "http" is treated as a TMDB path and gets the w1280 image prefix.
            val providerBackdrop = providerInfo?.backdropPath?.firstOrNull()
            val tmdbBackdrop = spanishDetail?.backdropPath
            val backdropUrl = providerBackdrop?.takeIf { !it.isBlank() }
                ?.let { if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w1280$it" }
                ?: tmdbBackdrop?.takeIf { !it.isBlank() }?.let { "https://image.tmdb.org/t/p/w1280$it" }

            val updatedSeries = series.copy(
                name = name,
                year = year,
                backdropUrl = backdropUrl ?: series.backdropUrl
            )
            // The search result's vote figures are used, not the detail response's.
            val voteAverage = match.voteAverage
            val voteCount = match.voteCount

            // tmdbRating is kept only with a positive average and at least 3 votes.
            // overviewNeedsTranslation is true only when the text came from the provider or the
            // English TMDB fallback.
            SeriesDetail(
                series = updatedSeries,
                overview = overview ?: "",
                tmdbRating = voteAverage.takeIf { it > 0.0 && voteCount >= 3 },
                voteCount = spanishDetail?.voteCount ?: voteCount.takeIf { it > 0 },
                year = year,
                genres = genres,
                cast = emptyList(),
                seasons = emptyList(),
                filmaffinityId = series.filmaffinityId,
                filmaffinityRating = series.filmaffinityRating,
                filmaffinityVotes = series.filmaffinityVotes,
                contentRating = contentRating,
                originalTitle = match.originalName?.takeIf { !it.isBlank() },
                overviewNeedsTranslation = spanishOverview == null && overview != null
            )
        } catch (e: Exception) {
            // On failure the untouched base is returned, with the original uncleaned name.
            println("XtreamSeriesRepository: getSeriesBaseDetail failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            base
        }
    }

    /**
     * Takes up to 20 TMDB cast members with w500 profile images. With no match, or an empty TMDB
     * cast, the provider's actor string is parsed instead.
     */
    override suspend fun getSeriesCast(series: Series): List<CastMember> {
        return try {
            val match = findTmdbMatch(series, "getSeriesCast").second
                ?: return parseActors(fetchSeriesInfo(series.id)?.cast)
            val cast = tmdbService.getTvCredits(match.id).cast.take(20).map { member ->
                CastMember(
                    member.name,
                    member.character ?: "",
                    member.profilePath?.let { "https://image.tmdb.org/t/p/w500$it" }
                )
            }
            if (cast.isNotEmpty()) cast else parseActors(fetchSeriesInfo(series.id)?.cast)
        } catch (e: Exception) {
            println("XtreamSeriesRepository: getSeriesCast failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * Only YouTube entries are kept. Each thumbnail URL is built from the video key, so other
     * sites would give broken images.
     */
    override suspend fun getSeriesVideos(series: Series): List<VideoItem> {
        return try {
            val match = findTmdbMatch(series, "getSeriesVideos").second
                ?: return emptyList()
            tmdbService.getTvVideos(match.id)
                .results
                .filter { it.site == "YouTube" }
                .map { VideoItem(it.name, it.key, it.type, "https://img.youtube.com/vi/${it.key}/hqdefault.jpg") }
        } catch (e: Exception) {
            println("XtreamSeriesRepository: getSeriesVideos failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * When the service returns null, the original text is returned unchanged.
     */
    override suspend fun translate(text: String) = translationService.translate(text) ?: text

    /**
     * Genres come from the provider's series info, not TMDB, and are used to choose which
     * catalogue categories are searched for local equivalents.
     */
    override suspend fun getSimilarSeries(series: Series, recommendations: List<Series>): List<Series> =
        withContext(Dispatchers.Default) {
            mergeSeriesResults(series, parseGenreList(fetchSeriesInfo(series.id)?.genre), recommendations)
        }

    /**
     * Fills in a missing poster and a TMDB rating from the best search result. Unlike
     * pickBestMatch, it compares only the result's name, not originalName, and has no fallback
     * match.
     */
    suspend fun enrichWithTmdb(series: Series): Series {
        return try {
            val year = series.year
            val cleanTitle = SeriesTitleCleaner.cleanTitle(series.name)
            println("XtreamSeriesRepository: Enriching '${series.name}' -> cleaned: '$cleanTitle' ($year)")

            // A blank year is sent as null so the search is not filtered by year.
            val response = tmdbService.searchTv(cleanTitle, if (!year.isBlank()) year else null)
            println("XtreamSeriesRepository: TMDB returned ${response.results.size} results for '$cleanTitle'")

            val candidates = response.results.map { tmdbMatch ->
                val similarity = titleSimilarity(cleanTitle, tmdbMatch.name)
                println("XtreamSeriesRepository: Comparing '$cleanTitle' vs '${tmdbMatch.name}' -> similarity=$similarity")
                tmdbMatch to similarity
            }

            // Similarity weighs 70%, popularity (votes capped at 1000) 30%
            val best = candidates
                .filter { it.second >= 0.6 }
                .maxByOrNull { (match, similarity) -> similarity * 0.7 + minOf(match.voteCount, 1000) / 1000.0 * 0.3 }
                ?.first

            // An existing poster is never replaced. The rating is added only when the match has at
            // least 3 votes, otherwise only the poster may change.
            if (best != null) {
                val votes = best.voteCount
                val rating = best.voteAverage
                println("XtreamSeriesRepository: Best match: '${best.name}' rating=$rating votes=$votes")
                val currentPoster = series.posterUrl
                val posterUrl = if (currentPoster.isBlank()) {
                    best.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" } ?: currentPoster
                } else {
                    currentPoster
                }
                if (votes >= 3) {
                    return series.copy(posterUrl = posterUrl, tmdbRating = rating)
                }
                println("XtreamSeriesRepository: Skipping rating - not enough votes ($votes)")
                return series.copy(posterUrl = posterUrl)
            }
            println("XtreamSeriesRepository: No match with sufficient similarity found")
            series
        } catch (e: Exception) {
            println("XtreamSeriesRepository: TMDB enrichment failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            e.printStackTrace()
            // Every failure returns the input series unchanged.
            series
        }
    }

    /**
     * Returns the cleaned title with the TMDB match, or with null when none is found. Results are
     * cached by series id, cleaned title and year.
     */
    suspend fun findTmdbMatch(series: Series, label: String): Pair<String, ResultItem?> {
        val year = series.year
        val cleanTitle = SeriesTitleCleaner.cleanTitle(series.name)
        println("XtreamSeriesRepository: $label '${series.name}' -> cleaned: '$cleanTitle'")
        val yearFilter = if (!year.isBlank()) year else null
        val cacheKey = "${series.id}|$cleanTitle|$year"

        // found tells a cached null, meaning "searched, no match", apart from a missing key, so
        // failed searches are not repeated.
        var found = false
        val cached = cacheMutex.withLock {
            found = memoryCache.containsKey(cacheKey)
            memoryCache[cacheKey]
        }
        if (found) return cleanTitle to cached

        val match = searchTmdbMatch(cleanTitle, yearFilter, label)
        // Keeps at most 80 entries. Because the map is in access order, keys.first() is the entry
        // used least recently, and it is dropped when the 81st arrives.
        cacheMutex.withLock {
            memoryCache[cacheKey] = match
            if (memoryCache.size > 80) {
                memoryCache.remove(memoryCache.keys.first())
            }
        }
        return cleanTitle to match
    }

    /**
     * Tries three stages in order: scoring the search with year, scoring a search without year,
     * then checking alternative titles of the combined results.
     */
    suspend fun searchTmdbMatch(cleanTitle: String, year: String?, label: String): ResultItem? {
        val response = tmdbService.searchTv(cleanTitle, year)
        pickBestMatch(cleanTitle, response)?.let { return it }

        // Without a year the first response is reused, so the second pickBestMatch sees the same
        // data and no extra request is made.
        val retried = if (year == null) {
            response
        } else {
            println("XtreamSeriesRepository: $label no match with year=$year — retrying without year")
            tmdbService.searchTv(cleanTitle, null)
        }
        pickBestMatch(cleanTitle, retried)?.let { return it }

        // Results from both searches are merged by id, keeping first-search order, and at most 5
        // get an alternative-titles request.
        val candidates = (response.results + retried.results).distinctBy { it.id }
        return matchByAlternativeTitles(cleanTitle, candidates, 5) { id -> tmdbService.getTvAlternativeTitles(id) }
    }

    suspend fun matchByAlternativeTitles(
        cleanTitle: String,
        candidates: List<ResultItem>,
        limit: Int,
        fetchTitles: suspend (Int) -> List<String>
    ): ResultItem? {
        // Candidates are checked in order and the first one with a matching alternative title is
        // returned, not the best-scoring one.
        for (candidate in candidates.take(limit)) {
            val titles = fetchTitles(candidate.id)
            val matched = titles.any { altTitle ->
                if (titleSimilarity(cleanTitle, altTitle) >= 0.85) {
                    true
                } else {
                    // Long titles also match when all their words appear in the alternative title
                    val titleWords = SearchNormalizer.tokenize(cleanTitle)
                    val altWords = SearchNormalizer.tokenize(altTitle)
                    // The word test needs at least 3 title words. For example "the office us"
                    // matches "the office us version", while short titles need the 0.85
                    // similarity.
                    titleWords.size >= 3 && altWords.isNotEmpty() && titleWords.all { it in altWords }
                }
            }
            if (matched) {
                println("XtreamSeriesRepository: alt-title match for '$cleanTitle' -> tmdbId=${candidate.id}")
                return candidate
            }
        }
        return null
    }

    /**
     * Scores each result by the better of its name and originalName similarity. Candidates below
     * 0.6 are dropped, and the rest rank by 0.7 × similarity + 0.3 × min(votes, 1000)/1000.
     */
    fun pickBestMatch(title: String, response: TmdbSearchResponse): ResultItem? {
        val scored = response.results.map { result ->
            result to maxOf(titleSimilarity(title, result.name), titleSimilarity(title, result.originalName))
        }
        // Popularity can outweigh a closer title: similarity 1.0 with 50 votes scores 0.715, while
        // 0.75 with 1000 votes scores 0.825 and wins.
        val best = scored
            .filter { it.second >= 0.6 }
            .maxByOrNull { (result, similarity) -> similarity * 0.7 + minOf(result.voteCount, 1000) / 1000.0 * 0.3 }
        if (best != null) return best.first

        // Fallback when nothing reaches 0.6: any result whose word set contains the title's words,
        // or is contained in them, with the most votes winning.
        val titleWords = SearchNormalizer.tokenize(title)
        if (titleWords.isNotEmpty()) {
            val fallback = scored
                .filter { (result, _) ->
                    intersects(titleWords, SearchNormalizer.tokenize(result.name ?: "")) ||
                        intersects(titleWords, SearchNormalizer.tokenize(result.originalName ?: ""))
                }
                .maxByOrNull { it.first.voteCount }
            if (fallback != null) return fallback.first
        }
        return null
    }

    /**
     * Maps each TMDB recommendation to the closest series in the provider catalogue, searching the
     * source series' category and any category whose name overlaps a genre.
     */
    suspend fun mergeSeriesResults(
        series: Series,
        genres: List<String>,
        recommendations: List<Series>
    ): List<Series> {
        // Category load failures give an empty list, leaving only the source series' own category.
        val categories = runCatching { observeSeriesCategories().first() }.getOrDefault(emptyList())
        val genreCategoryIds = categories
            .filter { category ->
                genres.any { genre ->
                    category.name.contains(genre, ignoreCase = true) || genre.contains(category.name, ignoreCase = true)
                }
            }
            .map { it.categoryId }
        // A blank category id is dropped, so a series with no category and no genre matches
        // searches nothing.
        val categoryIds = (genreCategoryIds.toSet() + series.categoryId)
            .filter { !it.isBlank() }
            .distinct()
        if (recommendations.isEmpty()) return emptyList()

        // Each category is loaded through getAllSeries, so every category reuses the same cached
        // full catalogue and filters it.
        val catalog = ArrayList<Series>()
        for (categoryId in categoryIds) {
            catalog += runCatching { getAllSeries(categoryId).first() }.getOrDefault(emptyList())
        }

        val candidates = catalog
            .filter { it.id != series.id }
            .distinctBy { it.id }
            .map { TokenizedSeries(it, SearchNormalizer.tokenize(SeriesTitleCleaner.cleanTitle(it.name))) }

        // Replace each recommendation with the closest catalog series, if any
        return recommendations.map { recommended ->
            val recommendedWords = SearchNormalizer.tokenize(recommended.name)
            // Word overlap is shared words over the larger set, at least 1. For example {breaking,
            // bad} against {breaking, bad, el} gives 2/3 ≈ 0.67, which passes 0.6.
            val best = candidates.asSequence()
                .filter { it.series.id != recommended.id }
                .map {
                    // Each pair is ranked by 0.8 × overlap + 0.2 × rating/10, where a rating that
                    // does not parse counts as 0.
                    it.series to recommendedWords.intersect(it.words).size.toDouble() /
                        maxOf(recommendedWords.size, it.words.size, 1)
                }
                .filter { it.second >= 0.6 }
                .maxByOrNull { (candidate, similarity) ->
                    similarity * 0.8 + (candidate.rating.toDoubleOrNull() ?: 0.0) / 10.0 * 0.2
                }
                ?.first
            // The catalogue series is returned with the recommendation's year when that year is
            // not blank.
            if (best != null) {
                best.copy(year = if (recommended.year.isBlank()) best.year else recommended.year)
            } else {
                // An unmatched recommendation gets a "tmdb:" id prefix, marking it as outside the
                // catalogue.
                recommended.copy(id = "tmdb:" + recommended.id)
            }
        }
            .filter { it.id != series.id }
            .distinctBy { it.id }
            .sortedByDescending { it.rating.toDoubleOrNull() ?: 0.0 }
            .take(12)
    }

    /**
     * Splits on commas and pipes and keeps up to 20 names. For example "A, B|C" gives three
     * members with empty roles and no photos.
     */
    fun parseActors(actors: String?): List<CastMember> {
        return actors
            ?.split(',', '|')
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?.take(20)
            ?.map { CastMember(it, "", null) }
            ?: emptyList()
    }

    /**
     * Also splits on slashes and has no limit. For example "Drama / Crime, Mystery" gives Drama,
     * Crime and Mystery.
     */
    fun parseGenreList(genres: String?): List<String> {
        return genres
            ?.split(',', '|', '/')
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?: emptyList()
    }

    /**
     * Fraction of shared words after lowercasing and accent folding, divided by the larger word
     * count. For example "La Casa de Papel" against "Casa de Papel" gives 3/4 = 0.75, and
     * identical normalized titles give 1.0.
     */
    fun titleSimilarity(a: String?, b: String?): Double {
        if (a != null && b != null) {
            val cleanA = normalizeTitle(a.lowercase())
            val cleanB = normalizeTitle(b.lowercase())
            if (cleanA == cleanB) return 1.0
            val wordsA = cleanA.split(Regex("\\s+")).toSet()
            val wordsB = cleanB.split(Regex("\\s+")).toSet()
            if (wordsA.isNotEmpty() && wordsB.isNotEmpty()) {
                return wordsA.intersect(wordsB).size.toDouble() / maxOf(wordsA.size, wordsB.size)
            }
        }
        return 0.0
    }

    /**
     * Runs after lowercasing, so only lowercase accented letters are folded. Anything else outside
     * a-z, digits and whitespace is removed.
     */
    private fun normalizeTitle(title: String): String =
        title.replace(Regex("[áàäâ]"), "a")
            .replace(Regex("[éèëê]"), "e")
            .replace(Regex("[íìïî]"), "i")
            .replace(Regex("[óòöô]"), "o")
            .replace(Regex("[úùüû]"), "u")
            .replace(Regex("[ñ]"), "n")
            .replace(Regex("[^a-z0-9\\s]"), "")
            .trim()

    // True when either word set is fully contained in the other
    fun intersects(a: Set<String>, b: Set<String>): Boolean {
        // Without this check, an empty set would count as contained in any set, since all on an
        // empty set is true.
        if (a.isEmpty() || b.isEmpty()) return false
        return a.all { it in b } || b.all { it in a }
    }
}

/** A catalogue series with the significant words of its cleaned title, for matching. */
private class TokenizedSeries(val series: Series, val words: Set<String>)

/**
 * Converts each provider DTO with toSeries.
 */
private suspend fun XtreamSeriesService.getSeries(config: ProviderConfig): List<Series> =
    fetchSeries(config.baseUrl, config.username, config.password).map { it.toSeries() }

/** A blank category name falls back to its id. */
private suspend fun XtreamSeriesService.getSeriesCategories(config: ProviderConfig): List<VodCategory> =
    fetchCategories(config.baseUrl, config.username, config.password)
        .map { VodCategory(it.categoryId, it.categoryName.ifBlank { it.categoryId }) }

/**
 * Returns the full provider response; callers read its episodes and info parts.
 */
private suspend fun XtreamSeriesService.getSeriesInfo(config: ProviderConfig, seriesId: String) =
    fetchSeriesInfo(config.baseUrl, config.username, config.password, seriesId)

/** The year is the release date's first four characters. */
private fun XtreamSeriesDto.toSeries() = Series(
    id = seriesId.toString(),
    name = name,
    categoryId = categoryId.orEmpty(),
    posterUrl = cover.orEmpty(),
    rating = rating.orEmpty(),
    year = releaseDate.orEmpty().take(4),
    addedAt = lastModified?.toLongOrNull() ?: 0L,
)
