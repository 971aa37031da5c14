// NOT BUILT: the Filmaffinity part of XtreamSeriesRepository (class body members), moved out whole.
// It reads and writes app.remote.FaCacheRepository, a cache whose table and shape nothing in the
// tree names, and calls app.filmaffinity.faCacheKey/lookupFilmaffinityRating, a package that is
// missing; the rest of XtreamSeriesRepository builds without it. The constructor took
// `private val filmaffinityCacheService: FaCacheRepository` after `filmaffinityService`.
package app.sync

import app.filmaffinity.faCacheKey
import app.filmaffinity.lookupFilmaffinityRating
import app.model.ReviewCounts
import app.model.Series
import app.remote.FaCacheRepository
import app.remote.FilmaffinityException
import app.remote.dto.FaReviewsCacheEntryDto
import app.remote.dto.FilmaffinitySearchItemDto
import kotlinx.coroutines.launch

class XtreamSeriesRepository /* members only */ {
    /**
     * Reads the cache first. A cached entry with a positive user-rating count is returned at once.
     * An entry with a count of 0 is treated as stale and falls through to a live fetch, as a cache
     * miss does.
     */
    override suspend fun getSeriesReviews(title: String): ReviewCounts? {
        val cached = filmaffinityCacheService.getReviewsCache(title)
        if (cached != null) {
            println("FA series reviews cache HIT for '$title'")
            val count = cached.userRatingCount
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

        // The live result replaces whatever the cache held for this title.
        val fa = filmaffinityService.fetchProReviews(title)
        val entry = FaReviewsCacheEntryDto(
            title,
            fa.userRatingScore,
            fa.curatedReviewCount,
            fa.curatedScore,
            fa.userRatingCount,
            fa.curatedReviewType
        )
        // The save is launched on scope without being awaited, so the caller does not wait for the
        // cache write. A zero-count result is saved too, and the next call sees it as stale and
        // fetches again.
        scope.launch { filmaffinityCacheService.saveReviewsCache(entry) }
        val count = fa.userRatingCount
        // Zero user ratings means there is nothing to show, so the caller gets null rather than
        // empty counts.
        if (count == 0) return null
        return ReviewCounts(fa.userRatingScore, fa.curatedScore, fa.curatedReviewCount, count, fa.curatedReviewType)
    }

    /**
     * Only the title is cleaned with cleanSeriesTitle before the shared lookup; originalTitle,
     * year and mediaType pass through unchanged.
     */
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

    override suspend fun enrichWithFilmaffinity(series: Series): Series {
        val cleaned = cleanSeriesTitle(series.name)
        // Example: "ES - La Casa (ES) (2017)" loses the "ES - " prefix, then the trailing
        // "(2017)", then "(ES)" becomes a space, and the trim leaves "La Casa". Season tags such
        // as "(Temporada 2)" and any last trailing parenthesis are dropped the same way.
        val stripped = series.name
            .replace(Regex("^([A-Z0-9+]+\\s*-\\s*)+"), "")
            .replace(Regex("\\s*\\(\\d{4}\\)\\s*$"), "")
            .replace(Regex("\\s*\\([A-Z]{2,3}\\)\\s*"), " ")
            .replace(Regex("\\s*\\((Season|S\\d+|Temporada)\\s*\\d*\\)\\s*", RegexOption.IGNORE_CASE), " ")
            .replace(Regex("\\s*\\([^)]+\\)\\s*$"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
        // The first query is the part before a slash, so "Dark / Oscuro" gives "Dark". Repeats
        // among the three are removed later in findBestSeriesMatch.
        val queries = listOf(stripped.substringBefore("/").trim(), stripped, cleaned)
        // With no match the series comes back unchanged; faVotes stays null when the match has 0
        // votes.
        val match = findBestSeriesMatch(series.year, queries) ?: return series
        return series.copy(
            faId = match.id,
            faRating = match.rating,
            faVotes = match.votes.takeIf { it > 0 }
        )
    }

    /**
     * Queries are trimmed, blanks are dropped, and duplicates are removed by their cache key for
     * this year. The first survivor is the primary title that every candidate is also scored
     * against; with no survivor the result is null.
     */
    suspend fun findBestSeriesMatch(year: String, titles: List<String>): FilmaffinitySearchItemDto? {
        val queries = titles
            .map { it.trim() }
            .filter { !it.isBlank() }
            .distinctBy { faCacheKey(it, year) }
        val primaryTitle = queries.firstOrNull() ?: return null

        // The first cached entry with a non-blank faId wins, in query order. An entry with a blank
        // id is stale, so the loop moves on and the live search runs.
        for (query in queries) {
            val cached = filmaffinityCacheService.getEntry(faCacheKey(query, year))
            if (cached != null && !cached.faId.isBlank()) {
                println("FA series cache HIT for '$query' ($year) → id='${cached.faId}'")
                // Built from the cache: the query stands in as the title, and missing votes count
                // as 0.
                return FilmaffinitySearchItemDto(cached.faId, cached.type, query, cached.rating, cached.votes ?: 0)
            }
            if (cached != null) {
                println("FA series cache stale MISS for '$query' ($year) — retrying live search")
            }
        }

        return try {
            // A blank year means no year filter. A filtered search that finds nothing is retried
            // once without the year.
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
            // Only titles with 1000 or more votes compete when any exist. Example: similarity 0.9
            // with 20000 votes scores 0.72+0.08=0.80, while 0.7 with 60000 votes scores
            // 0.56+0.2=0.76, because votes are capped at 50000.
            val winner = (if (popular.isEmpty()) candidates else popular)
                .maxByOrNull { (item, similarity) -> similarity * 0.8 + minOf(item.votes, 50000) / 50000.0 * 0.2 }
                ?.first
            println("FA series winner for '${queries.joinToString(" | ")}': ${winner?.title} rating=${winner?.rating} votes=${winner?.votes}")
            if (winner != null) {
                // The winner is cached under every query's key, so a later call with any of these
                // titles hits the cache.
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
        // One search runs per query, one after another, each with the same year filter.
        val results = queries.map { query -> query to filmaffinityService.search(query, year) }
        for ((query, items) in results) {
            println("FA series search '$query' (year=${year ?: "-"}) → ${items.size} results: ${items.map { "${it.title}(${it.type})" }}")
        }
        var scored = filterSeriesBySimilarity(results, primaryTitle, "series")
        // Items typed "movie" are scored only when no "series" item reaches the threshold.
        if (scored.isEmpty()) {
            scored = filterSeriesBySimilarity(results, primaryTitle, "movie")
        }
        println("FA series similarities (year=${year ?: "-"}): ${scored.map { (item, similarity) -> "${item.title}(${item.type})=$similarity" }}")
        return scored
    }

    /**
     * Each item scores the higher of its similarity to its own query and to the primary title.
     * Duplicates by id keep their first occurrence in query order, and scores below 0.6 are
     * dropped.
     */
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
        return scored
            .distinctBy { it.first.id }
            .filter { it.second >= 0.6 }
    }
}

// SmartSeriesRepository's Filmaffinity members, which pass on to the members above; in its
// enrichSeriesTitle the TMDB-enriched series went on through `xtream.enrichWithFilmaffinity(enriched)`,
// the Filmaffinity match (enrichWithFilmaffinity above).
class SmartSeriesRepository /* members only */ {
    /**
     * These members only delegate to xtream, so caching and matching all happen in
     * XtreamSeriesRepository.
     */
    override suspend fun getSeriesReviews(title: String): ReviewCounts? =
        xtream.getSeriesReviews(title)

    override suspend fun getFilmaffinityRating(title: String, originalTitle: String?, year: String?, mediaType: String?) =
        xtream.getFilmaffinityRating(title, originalTitle, year, mediaType)

    override suspend fun enrichWithFilmaffinity(series: Series): Series = xtream.enrichWithFilmaffinity(series)
}
