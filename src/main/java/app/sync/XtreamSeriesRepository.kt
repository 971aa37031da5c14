package app.sync

import app.filmaffinity.faCacheKey
import app.filmaffinity.lookupFilmaffinityRating
import app.model.CastMember
import app.model.Episode
import app.model.ProviderConfig
import app.model.ReviewCounts
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.model.VideoItem
import app.model.VodCategory
import app.remote.FaCacheRepository
import app.remote.FilmaffinityApi
import app.remote.FilmaffinityException
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.XtreamSeriesService
import app.remote.dto.FaReviewsCacheEntryDto
import app.remote.dto.FilmaffinitySearchItemDto
import app.remote.dto.ResultItem
import app.remote.dto.TmdbSearchResponse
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

class XtreamSeriesRepository(
    private val service: XtreamSeriesService,
    private val providerRepository: LocalProviderRepository,
    private val tmdbService: TmdbService,
    private val filmaffinityService: FilmaffinityApi,
    private val filmaffinityCacheService: FaCacheRepository,
    private val translationService: TranslationService,
    private val localCache: CacheKeys?
) : MetadataRepository {

    private var cachedResults: List<Series>? = null
    private var cachedQuery: String? = null
    private val requestCache: RefreshLimiter = RefreshLimiter.shared
    /**
     * Background refreshes and cache writes run here, so they outlive the calling coroutine; one
     * failure does not cancel the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Access-ordered so the eldest entry is evicted first
    private val memoryCache = LinkedHashMap<String, ResultItem?>(32, 0.75f, true)
    private val cacheMutex = Mutex()
    private val searchMutex = Mutex()

    suspend fun searchSeries(config: ProviderConfig): List<Series> {
        // Results are cached per provider URL and user; a different account replaces the single
        // cached list.
        val cacheKey = "${config.baseUrl}|${config.username}"

        val cached = searchMutex.withLock {
            if (cacheKey == cachedQuery) cachedResults else null
        }
        if (cached != null) return cached

        val stored = runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.getSeries(cacheKey) } }
        }.getOrNull()

        if (stored == null || stored.isEmpty()) {
            val requestKey = RefreshLimiter.key(config, "get_series", null)
            // While the limiter blocks this key, nothing is fetched and the caller gets an empty
            // list.
            if (requestCache.isBlocked(requestKey)) return emptyList()
            val fetched = requestCache.fetch(RefreshLimiter.key(config, "get_series", null)) {
                service.getSeries(config)
            }
            // An empty fetch is reported as a failed result unless the key is already blocked.
            if (fetched.isEmpty() && !requestCache.isBlocked(requestKey)) {
                requestCache.markResult(requestKey, false)
            }
            // Empty results are never cached, so the next call fetches again.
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

        searchMutex.withLock {
            cachedResults = stored
            cachedQuery = cacheKey
        }
        val stale = runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.isStale(cacheKey) } }
        }.getOrNull()
        // Stale stored data is returned at once; the refresh runs in the background and replaces
        // it later.
        if (stale == true) {
            scope.launch { refreshSeries(config, cacheKey) }
        }
        return stored
    }

    suspend fun refreshSeries(config: ProviderConfig, cacheKey: String) {
        val fetched = runCatching {
            requestCache.fetch(RefreshLimiter.key(config, "get_series", null)) { service.getSeries(config) }
        }.getOrNull()
        // A failed or empty refresh leaves both caches untouched.
        if (fetched == null || fetched.isEmpty()) return
        searchMutex.withLock {
            cachedResults = fetched
            cachedQuery = cacheKey
        }
        runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.saveSeries(cacheKey, fetched) } }
        }
    }

    suspend fun refreshCategories(config: ProviderConfig, cacheKey: String) {
        val categories = runCatching {
            requestCache.fetch(RefreshLimiter.key(config, "get_series_categories", null)) {
                service.getSeriesCategories(config)
            }
        }.getOrNull()
        // Failed or empty category fetches never overwrite stored categories.
        if (categories == null || categories.isEmpty()) return
        runCatching {
            localCache?.let { cache -> withContext(Dispatchers.IO) { cache.saveCategories(cacheKey, categories) } }
        }
    }

    override fun getSeriesCategories(): Flow<List<VodCategory>> = flow {
        val config = providerRepository.getActiveProvider()
        emit(
            if (config == null) emptyList()
            else requestCache.fetch(RefreshLimiter.key(config, "get_series_categories", null)) {
                service.getSeriesCategories(config)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getSeriesByCategory(categoryId: String): Flow<List<Series>> = flow {
        val config = providerRepository.getActiveProvider()
        emit(if (config == null) emptyList() else searchSeries(config).filter { it.categoryId == categoryId })
    }.flowOn(Dispatchers.IO)

    override suspend fun getSeriesSeasons(series: Series): List<Season> {
        val config = providerRepository.getActiveProvider()
            ?: return emptyList()
        return try {
            val seriesId = series.id
            val info = requestCache.fetch(RefreshLimiter.key(config, "get_series_info", seriesId)) {
                service.getSeriesInfo(config, seriesId)
            }
            // Season keys that are not numbers sort as 0 and become season 0.
            info.episodes.entries.sortedBy { it.key.toIntOrNull() ?: 0 }.map { (seasonNum, episodes) ->
                Season(
                    seasonNumber = seasonNum.toIntOrNull() ?: 0,
                    name = "Temporada $seasonNum",
                    episodes = episodes.sortedBy { it.episodeNum }.map { ep ->
                        Episode(
                            episodeNumber = ep.episodeNum,
                            durationSecs = ep.info.durationSecs ?: 0,
                            id = ep.id,
                            title = decodeHtml(ep.title ?: ""),
                            overview = decodeHtml(ep.info.plot ?: ""),
                            rating = ep.info.rating,
                            posterUrl = ep.info.movieImage ?: "",
                            streamUrl = "${config.baseUrl}/series/${config.username}/${config.password}/${ep.id}.${ep.containerExtension}"
                        )
                    }
                )
            }
        } catch (e: Exception) {
            // Any failure yields no seasons rather than an error.
            println("XtreamSeriesRepository: getSeriesSeasons failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    suspend fun fetchProviderInfo(seriesId: String): XtreamSeriesInfoDto? {
        val config = providerRepository.getActiveProvider()
            ?: return null
        return try {
            requestCache.fetch(RefreshLimiter.key(config, "get_series_info", seriesId)) {
                service.getSeriesInfo(config, seriesId)
            }.info
        } catch (e: Exception) {
            println("XtreamSeriesRepository: providerInfo failed for '$seriesId' — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    override suspend fun getSeriesBaseDetail(series: Series): SeriesDetail =
        getSeriesDetails(series, true)

    suspend fun getSeriesDetails(series: Series, withProviderInfo: Boolean): SeriesDetail {
        val base = SeriesDetail(
            series = series,
            overview = "",
            tmdbRating = null,
            tmdbVotes = null,
            year = series.year,
            genres = emptyList(),
            cast = emptyList(),
            seasons = emptyList(),
            faId = series.faId,
            faRating = series.faRating,
            faVotes = series.faVotes
        )

        return try {
            // The cleaned title replaces the series name even when TMDB finds no match.
            val (cleanTitle, match) = findTmdbMatch(series, "getSeriesBaseDetail")
            if (match == null) {
                val info = if (withProviderInfo) fetchProviderInfo(series.id) else null
                // A blank provider plot counts as no plot, so no translation is flagged.
                val plot = info?.plot?.takeIf { !it.isBlank() }?.let { decodeHtml(it) }
                return base.copy(
                    series = series.copy(name = cleanTitle),
                    overview = plot ?: "",
                    genres = parseGenreList(info?.genre),
                    overviewNeedsTranslation = plot != null
                )
            }

            val spanishDetail = tmdbService.getTvDetail(match.id, "es-ES")
            val contentRating = tmdbService.getTvContentRating(match.id)
            val spanishOverview = spanishDetail?.overview?.takeIf { !it.isBlank() }
            val tmdbGenres = spanishDetail?.genres?.map { it.name } ?: emptyList()
            // Provider info is fetched only when TMDB lacks a Spanish overview or genres.
            val providerInfo = if (spanishOverview != null && tmdbGenres.isNotEmpty()) null
            else if (withProviderInfo) fetchProviderInfo(series.id) else null

            // Spanish TMDB overview first, then the provider plot, then the English TMDB overview
            val overview = spanishOverview
                ?: providerInfo?.plot?.takeIf { !it.isBlank() }?.let { decodeHtml(it) }
                ?: tmdbService.getTvDetail(match.id, "en-US")?.overview?.takeIf { !it.isBlank() }

            val genres = if (tmdbGenres.isEmpty()) parseGenreList(providerInfo?.genre) else tmdbGenres
            val name = spanishDetail?.name ?: cleanTitle
            // For example, firstAirDate "2019-03-01" gives year "2019"; a blank date keeps the
            // series year.
            val year = spanishDetail?.firstAirDate?.take(4)?.takeIf { !it.isBlank() } ?: series.year

            val providerBackdrop = providerInfo?.backdropPath?.firstOrNull()
            val tmdbBackdrop = spanishDetail?.backdropPath
            // A provider backdrop may already be a full URL; otherwise it is treated as a TMDB
            // path, and the TMDB backdrop is used only when the provider has none.
            val backdropUrl = providerBackdrop?.takeIf { !it.isBlank() }
                ?.let { if (it.startsWith("http")) it else "https://image.tmdb.org/t/p/w1280$it" }
                ?: tmdbBackdrop?.takeIf { !it.isBlank() }?.let { "https://image.tmdb.org/t/p/w1280$it" }

            val updatedSeries = series.copy(
                name = name,
                year = year,
                backdropUrl = backdropUrl ?: series.backdropUrl
            )
            val voteAverage = match.voteAverage
            val voteCount = match.voteCount

            SeriesDetail(
                series = updatedSeries,
                overview = overview ?: "",
                tmdbRating = voteAverage.takeIf { it > 0.0 && voteCount >= 3 },
                tmdbVotes = spanishDetail?.voteCount ?: voteCount.takeIf { it > 0 },
                year = year,
                genres = genres,
                cast = emptyList(),
                seasons = emptyList(),
                faId = series.faId,
                faRating = series.faRating,
                faVotes = series.faVotes,
                contentRating = contentRating,
                originalName = match.originalName?.takeIf { !it.isBlank() },
                overviewNeedsTranslation = spanishOverview == null && overview != null
            )
        } catch (e: Exception) {
            println("XtreamSeriesRepository: getSeriesBaseDetail failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            base
        }
    }

    override suspend fun getSeriesCast(series: Series): List<CastMember> {
        return try {
            val match = findTmdbMatch(series, "getSeriesCast").second
                ?: return parseActors(fetchProviderInfo(series.id)?.cast)
            val cast = tmdbService.getTvCredits(match.id).cast.take(20).map { member ->
                CastMember(
                    member.name,
                    member.character ?: "",
                    member.profilePath?.let { "https://image.tmdb.org/t/p/w500$it" }
                )
            }
            // An empty TMDB cast falls back to the provider's comma- or pipe-separated actor list.
            if (cast.isNotEmpty()) cast else parseActors(fetchProviderInfo(series.id)?.cast)
        } catch (e: Exception) {
            println("XtreamSeriesRepository: getSeriesCast failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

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

    override suspend fun getSeriesReviews(title: String): ReviewCounts? {
        val cached = filmaffinityCacheService.getReviewsCache(title)
        if (cached != null) {
            println("FA series reviews cache HIT for '$title'")
            val count = cached.userRatingCount
            // A cached entry with no user ratings is not returned; the live search runs again.
            if (count > 0) {
                return ReviewCounts(
                    cached.userRatingScore,
                    cached.curatedScore,
                    cached.curatedReviewCount,
                    count,
                    cached.curatedReviewType
                )
            }
            println("FA series reviews cache stale MISS for '$title' — retrying live search")
        }

        val fa = filmaffinityService.fetchProReviews(title)
        val entry = FaReviewsCacheEntryDto(
            title,
            fa.userRatingScore,
            fa.curatedReviewCount,
            fa.curatedScore,
            fa.userRatingCount,
            fa.curatedReviewType
        )
        // The result is cached even when it has zero ratings, and the save is not awaited.
        scope.launch { filmaffinityCacheService.saveReviewsCache(entry) }
        val count = fa.userRatingCount
        // A title with no user ratings gives null rather than empty counts.
        if (count == 0) return null
        return ReviewCounts(fa.userRatingScore, fa.curatedScore, fa.curatedReviewCount, count, fa.curatedReviewType)
    }

    override suspend fun getFilmaffinityRating(
        title: String,
        originalTitle: String?,
        year: String?,
        mediaType: String?
    ) = lookupFilmaffinityRating(
        cleanSeriesTitle(title),
        originalTitle,
        year,
        filmaffinityService,
        filmaffinityCacheService,
        scope,
        mediaType
    )

    override suspend fun translate(text: String) = translationService.translate(text)

    override suspend fun getSimilarSeries(series: Series, recommendations: List<Series>): List<Series> =
        withContext(Dispatchers.Default) {
            mergeSeriesResults(series, parseGenreList(fetchProviderInfo(series.id)?.genre), recommendations)
        }

    override suspend fun enrichWithFilmaffinity(series: Series): Series {
        val cleaned = cleanSeriesTitle(series.name)
        // For example, "ES - Dark (2017)" becomes "Dark": leading code prefixes, a trailing year,
        // two- or three-letter codes in brackets, season markers and a final bracketed part are
        // removed.
        val stripped = series.name
            .replace(Regex("^([A-Z0-9+]+\\s*-\\s*)+"), "")
            .replace(Regex("\\s*\\(\\d{4}\\)\\s*$"), "")
            .replace(Regex("\\s*\\([A-Z]{2,3}\\)\\s*"), " ")
            .replace(Regex("\\s*\\((Season|S\\d+|Temporada)\\s*\\d*\\)\\s*", RegexOption.IGNORE_CASE), " ")
            .replace(Regex("\\s*\\([^)]+\\)\\s*$"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
        // The part before "/" comes first, so it becomes the primary title in findBestSeriesMatch.
        val queries = listOf(stripped.substringBefore("/").trim(), stripped, cleaned)
        val match = findBestSeriesMatch(series.year, queries) ?: return series
        return series.copy(
            faId = match.id,
            faRating = match.rating,
            faVotes = match.votes.takeIf { it > 0 }
        )
    }

    suspend fun enrichWithTmdb(series: Series): Series {
        return try {
            val year = series.year
            val cleanTitle = cleanSeriesTitle(series.name)
            println("XtreamSeriesRepository: Enriching '${series.name}' -> cleaned: '$cleanTitle' ($year)")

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

            if (best != null) {
                val votes = best.voteCount
                val rating = best.voteAverage
                println("XtreamSeriesRepository: Best match: '${best.name}' rating=$rating votes=$votes")
                val currentPoster = series.posterUrl
                // A TMDB poster is used only when the series has none.
                val posterUrl = if (currentPoster.isBlank()) {
                    best.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" } ?: currentPoster
                } else {
                    currentPoster
                }
                // With fewer than 3 votes the TMDB rating is not applied, but the poster still is.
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
            series
        }
    }

    suspend fun findTmdbMatch(series: Series, label: String): Pair<String, ResultItem?> {
        val year = series.year
        val cleanTitle = cleanSeriesTitle(series.name)
        println("XtreamSeriesRepository: $label '${series.name}' -> cleaned: '$cleanTitle'")
        val yearFilter = if (!year.isBlank()) year else null
        // The key joins the series id, the cleaned title and the year, so renaming or re-dating a
        // series forces a fresh search.
        val cacheKey = "${series.id}|$cleanTitle|$year"

        // A cached null means an earlier search found no TMDB match, so the containsKey flag, not
        // the value, decides whether to search again.
        var found = false
        val cached = cacheMutex.withLock {
            found = memoryCache.containsKey(cacheKey)
            memoryCache[cacheKey]
        }
        if (found) return cleanTitle to cached

        val match = searchTmdbMatch(cleanTitle, yearFilter, label)
        cacheMutex.withLock {
            memoryCache[cacheKey] = match
            // With access order, keys.first() is the least recently used entry, so the cache holds
            // at most 80 titles and drops the coldest one.
            if (memoryCache.size > 80) {
                memoryCache.remove(memoryCache.keys.first())
            }
        }
        return cleanTitle to match
    }

    suspend fun searchTmdbMatch(cleanTitle: String, year: String?, label: String): ResultItem? {
        val response = tmdbService.searchTv(cleanTitle, year)
        pickBestMatch(cleanTitle, response)?.let { return it }

        // Without a year the first response is reused rather than searched again.
        val retried = if (year == null) {
            response
        } else {
            println("XtreamSeriesRepository: $label no match with year=$year — retrying without year")
            tmdbService.searchTv(cleanTitle, null)
        }
        pickBestMatch(cleanTitle, retried)?.let { return it }

        // Alternative titles are requested for at most 5 distinct candidates, one request each, in
        // search order.
        val candidates = (response.results + retried.results).distinctBy { it.id }
        return matchByAlternativeTitles(cleanTitle, candidates, 5) { id -> tmdbService.getTvAlternativeTitles(id) }
    }

    suspend fun matchByAlternativeTitles(
        cleanTitle: String,
        candidates: List<ResultItem>,
        limit: Int,
        fetchTitles: suspend (Int) -> List<String>
    ): ResultItem? {
        for (candidate in candidates.take(limit)) {
            val titles = fetchTitles(candidate.id)
            val matched = titles.any { altTitle ->
                if (titleSimilarity(cleanTitle, altTitle) >= 0.85) {
                    true
                } else {
                    // Long titles also match when all their words appear in the alternative title
                    val titleWords = significantWords(cleanTitle)
                    val altWords = significantWords(altTitle)
                    // The word rule applies only to titles with at least 3 significant words.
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

    fun pickBestMatch(title: String, response: TmdbSearchResponse): ResultItem? {
        val scored = response.results.map { result ->
            result to maxOf(titleSimilarity(title, result.name), titleSimilarity(title, result.originalName))
        }
        val best = scored
            .filter { it.second >= 0.6 }
            .maxByOrNull { (result, similarity) -> similarity * 0.7 + minOf(result.voteCount, 1000) / 1000.0 * 0.3 }
        if (best != null) return best.first

        // When no result reaches 0.6, this falls back to any result whose significant words
        // contain, or are contained in, the title's, and takes the one with the most votes.
        val titleWords = significantWords(title)
        if (titleWords.isNotEmpty()) {
            val fallback = scored
                .filter { (result, _) ->
                    intersects(titleWords, significantWords(result.name ?: "")) ||
                        intersects(titleWords, significantWords(result.originalName ?: ""))
                }
                .maxByOrNull { it.first.voteCount }
            if (fallback != null) return fallback.first
        }
        return null
    }

    suspend fun findBestSeriesMatch(year: String, titles: List<String>): FilmaffinitySearchItemDto? {
        val queries = titles
            .map { it.trim() }
            .filter { !it.isBlank() }
            .distinctBy { faCacheKey(it, year) }
        val primaryTitle = queries.firstOrNull() ?: return null

        // Every query's cache entry is checked before any live search, and entries with a blank
        // faId count as misses.
        for (query in queries) {
            val cached = filmaffinityCacheService.getEntry(faCacheKey(query, year))
            if (cached != null && !cached.faId.isBlank()) {
                println("FA series cache HIT for '$query' ($year) → id='${cached.faId}'")
                return FilmaffinitySearchItemDto(cached.faId, cached.type, query, cached.rating, cached.votes ?: 0)
            }
            if (cached != null) {
                println("FA series cache stale MISS for '$query' ($year) — retrying live search")
            }
        }

        return try {
            val yearFilter = if (!year.isBlank()) year else null
            var candidates = searchSeriesTitles(queries, primaryTitle, yearFilter)
            if (candidates.isEmpty() && yearFilter != null) {
                println("FA series sin candidatos con year=$yearFilter — reintento sin año")
                candidates = searchSeriesTitles(queries, primaryTitle, null)
            }
            if (candidates.isEmpty()) {
                println("FA series no candidates for '${queries.joinToString(" | ")}'")
                return null
            }

            // Prefer well-known titles; score is 80% similarity, 20% votes capped at 50000
            val popular = candidates.filter { it.first.votes >= 1000 }
            val winner = (if (popular.isEmpty()) candidates else popular)
                .maxByOrNull { (item, similarity) -> similarity * 0.8 + minOf(item.votes, 50000) / 50000.0 * 0.2 }
                ?.first
            println("FA series winner for '${queries.joinToString(" | ")}': ${winner?.title} rating=${winner?.rating} votes=${winner?.votes}")
            if (winner != null) {
                // The winner is stored under every query's key without waiting, so later lookups
                // by any of these spellings hit the cache.
                scope.launch {
                    queries.forEach { filmaffinityCacheService.saveEntry(faCacheKey(it, year), winner) }
                }
            }
            winner
        } catch (e: FilmaffinityException) {
            throw e
        } catch (e: Exception) {
            println("FA series error for '${queries.joinToString(" | ")}': ${e.message}")
            null
        }
    }

    suspend fun searchSeriesTitles(
        queries: List<String>,
        primaryTitle: String,
        year: String?
    ): List<Pair<FilmaffinitySearchItemDto, Double>> {
        val results = queries.map { query -> query to filmaffinityService.search(query, year) }
        for ((query, items) in results) {
            println("FA series search '$query' (year=${year ?: "-"}) → ${items.size} results: ${items.map { "${it.title}(${it.type})" }}")
        }
        // Items of type "movie" are considered only when no "series" item reaches the threshold.
        var scored = filterSeriesBySimilarity(results, primaryTitle, "series")
        if (scored.isEmpty()) {
            scored = filterSeriesBySimilarity(results, primaryTitle, "movie")
        }
        println("FA series similarities (year=${year ?: "-"}): ${scored.map { (item, similarity) -> "${item.title}(${item.type})=$similarity" }}")
        return scored
    }

    fun filterSeriesBySimilarity(
        results: List<Pair<String, List<FilmaffinitySearchItemDto>>>,
        primaryTitle: String,
        type: String
    ): List<Pair<FilmaffinitySearchItemDto, Double>> {
        val scored = ArrayList<Pair<FilmaffinitySearchItemDto, Double>>()
        for ((query, items) in results) {
            scored += items
                .filter { it.type == type }
                .map { it to maxOf(titleSimilarity(query, it.title), titleSimilarity(primaryTitle, it.title)) }
        }
        // Duplicates by id are dropped before the threshold, so only the first score seen for an
        // item is kept.
        return scored
            .distinctBy { it.first.id }
            .filter { it.second >= 0.6 }
    }

    suspend fun mergeSeriesResults(
        series: Series,
        genres: List<String>,
        recommendations: List<Series>
    ): List<Series> {
        // If categories cannot be loaded, only the series' own category is used.
        val categories = runCatching { getSeriesCategories().first() }.getOrDefault(emptyList())
        val genreCategoryIds = categories
            .filter { category ->
                genres.any { genre ->
                    category.name.contains(genre, ignoreCase = true) || genre.contains(category.name, ignoreCase = true)
                }
            }
            .map { it.id }
        // The series' own category is always searched, even when no genre matches a category name.
        val categoryIds = (genreCategoryIds.toSet() + series.categoryId)
            .filter { !it.isBlank() }
            .distinct()
        if (recommendations.isEmpty()) return emptyList()

        val catalog = ArrayList<Series>()
        for (categoryId in categoryIds) {
            // Each category reads the same catalog through searchSeries, so repeated calls hit the
            // in-memory cache.
            catalog += runCatching { getSeriesByCategory(categoryId).first() }.getOrDefault(emptyList())
        }

        val candidates = catalog
            .filter { it.id != series.id }
            .distinctBy { it.id }
            .map { TokenizedSeries(it, significantWords(cleanSeriesTitle(it.name))) }

        // Replace each recommendation with the closest catalog series, if any
        return recommendations.map { recommended ->
            val recommendedWords = significantWords(recommended.name)
            val best = candidates.asSequence()
                .filter { it.series.id != recommended.id }
                .map {
                    // Overlap is shared words over the larger word count; the 1 keeps an empty set
                    // from dividing by zero. For example, 2 shared words out of 3 and 4 gives 0.5,
                    // below the 0.6 cut.
                    it.series to recommendedWords.intersect(it.words).size.toDouble() /
                        maxOf(recommendedWords.size, it.words.size, 1)
                }
                .filter { it.second >= 0.6 }
                .maxByOrNull { (candidate, similarity) ->
                    similarity * 0.8 + (candidate.rating.toDoubleOrNull() ?: 0.0) / 10.0 * 0.2
                }
                ?.first
            if (best != null) {
                // The recommendation's year wins when it has one.
                best.copy(year = if (recommended.year.isBlank()) best.year else recommended.year)
            } else {
                // A recommendation with no catalog match keeps its data under a "tmdb:" id, which
                // keeps it apart from catalog ids below.
                recommended.copy(id = "tmdb:" + recommended.id)
            }
        }
            .filter { it.id != series.id }
            .distinctBy { it.id }
            .sortedByDescending { it.rating.toDoubleOrNull() ?: 0.0 }
            .take(12)
    }

    fun parseActors(actors: String?): List<CastMember> {
        return actors
            ?.split(',', '|')
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?.take(20)
            ?.map { CastMember(it, "", null) }
            ?: emptyList()
    }

    fun parseGenreList(genres: String?): List<String> {
        return genres
            ?.split(',', '|', '/')
            ?.map { it.trim() }
            ?.filter { !it.isBlank() }
            ?: emptyList()
    }

    fun titleSimilarity(a: String?, b: String?): Double {
        if (a != null && b != null) {
            // normalizeTitle keeps only a-z, digits and spaces, so its input must already be
            // lowercase.
            val cleanA = normalizeTitle(a.lowercase())
            val cleanB = normalizeTitle(b.lowercase())
            if (cleanA == cleanB) return 1.0
            val wordsA = cleanA.split(Regex("\\s+")).toSet()
            val wordsB = cleanB.split(Regex("\\s+")).toSet()
            if (wordsA.isNotEmpty() && wordsB.isNotEmpty()) {
                // For example, "The Office" against "Office" gives 1 shared word out of 2, so 0.5.
                // A null title always gives 0.0.
                return wordsA.intersect(wordsB).size.toDouble() / maxOf(wordsA.size, wordsB.size)
            }
        }
        return 0.0
    }

    /**
     * Only lowercase accented vowels and ñ are mapped; any other non-ASCII letter is dropped.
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
        // An empty word set never matches.
        if (a.isEmpty() || b.isEmpty()) return false
        return a.all { it in b } || b.all { it in a }
    }
}
