/*
 * Wraps The Movie Database REST API in suspend functions. Each one sends a single GET through a
 * shared, lazily built Ktor client and decodes the JSON body into a DTO, except
 * getTvContentRating, which reads a raw JsonObject. Each URL is a path appended to baseUrl plus
 * query parameters. Most calls fix language to es-ES; getTvDetails takes the language from its
 * caller, and the external_ids, alternative_titles and content_ratings calls send none. Failures
 * are absorbed per method: coroutine cancellation is rethrown, and any other Exception becomes an
 * empty DTO, an empty list or null instead of propagating. No call depends on another, and the
 * only shared state is the client and baseUrl.
 */
package app.remote

import app.remote.dto.TmdbAlternativeTitlesDto
import app.remote.dto.TmdbCreditsResponseDto
import app.remote.dto.TmdbExternalIdsDto
import app.remote.dto.TmdbFindResponseDto
import app.remote.dto.TmdbGenreDto
import app.remote.dto.TmdbGenreListResponse
import app.remote.dto.TmdbMovieDetailDto
import app.remote.dto.TmdbPersonCombinedCreditsResponse
import app.remote.dto.TmdbPersonSearchResponse
import app.remote.dto.TmdbRecommendationsResponseDto
import app.remote.dto.TmdbSearchResponse
import app.remote.dto.TmdbTvCreditsResponseDto
import app.remote.dto.TmdbTvDetailDto
import app.remote.dto.TmdbVideosResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.serialization.kotlinx.json.json
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Client for The Movie Database API (v3).
 */
class TmdbService {
    /**
     * Every request path is concatenated onto this value and starts with a slash, so this value
     * must not end with '/' or URLs gain a double slash.
     */
    private val baseUrl = ServiceUrls.of("tmdb", "https://api.themoviedb.org/3")

    /**
     * Built on the first request rather than at construction. The default lazy mode is
     * synchronized, so concurrent first calls still share one client instance.
     */
    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                // ignoreUnknownKeys lets the DTOs declare only the fields they need; without it,
                // any extra field in a response would make body() throw and every call would fall
                // back to its empty result.
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    /**
     * Any exception other than cancellation yields an empty TmdbSearchResponse instead of propagating, so callers
     * cannot tell a failure from zero matches.
     */
    suspend fun searchMovie(query: String, year: String? = null, page: Int = 1): TmdbSearchResponse {
        return try {
            println("TmdbService: Searching movie '$query' (year: ${year ?: "any"}, page: $page)")
            // Ktor does not throw on a non-2xx status unless expectSuccess is set. An error body
            // is decoded like a success body and reaches the catch only if that decoding fails.
            val response = httpClient.get("$baseUrl/search/movie") {
                parameter("query", query)
                parameter("language", "es-ES")
                parameter("include_adult", false)
                parameter("page", page)
                // A null or blank year omits the filter entirely. year "" searches all years,
                // while "1999" adds year=1999.
                if (!year.isNullOrBlank()) {
                    parameter("year", year)
                }
            }.body<TmdbSearchResponse>()

            println("TmdbService: Found ${response.results.size} results for '$query'")
            response
        } catch (e: Exception) {
            // catch (Exception) also catches CancellationException. Rethrowing it keeps a
            // cancelled coroutine stopping instead of returning an empty response as if the search
            // had finished.
            if (e is CancellationException) throw e
            println("TmdbService: searchMovie failed for '$query' — ${e::class.simpleName}: ${e.message}")
            // Only the two search methods print a stack trace; the other fallbacks log a single
            // line.
            e.printStackTrace()
            TmdbSearchResponse()
        }
    }

    /**
     * Returns a default-constructed TmdbCreditsResponseDto on failure, so callers get empty
     * credits rather than null.
     */
    suspend fun getMovieCredits(tmdbId: Int): TmdbCreditsResponseDto {
        return try {
            println("TmdbService: getMovieCredits tmdbId=$tmdbId")
            httpClient.get("$baseUrl/movie/$tmdbId/credits") {
                parameter("language", "es-ES")
            }.body<TmdbCreditsResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieCredits failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbCreditsResponseDto()
        }
    }

    /**
     * Fetches full movie details from TMDB, or null on failure.
     */
    suspend fun getMovieDetails(tmdbId: Int): TmdbMovieDetailDto? {
        return try {
            println("TmdbService: getMovieDetails tmdbId=$tmdbId")
            httpClient.get("$baseUrl/movie/$tmdbId") {
                parameter("language", "es-ES")
            }.body<TmdbMovieDetailDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieDetails failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * Returns the IMDb ID for a TMDB movie, or null if missing or blank.
     */
    suspend fun getMovieImdbId(tmdbId: Int): String? {
        return try {
            // No language parameter is sent, because the external ids do not vary by language.
            val response = httpClient.get("$baseUrl/movie/$tmdbId/external_ids").body<TmdbExternalIdsDto>()
            // A blank imdbId is treated like a missing one: "" and null both yield null, and any
            // non-blank string is returned as is.
            response.imdbId?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieImdbId failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * Fetches videos for a TMDB movie.
     */
    suspend fun getMovieVideos(tmdbId: Int): TmdbVideosResponseDto {
        return try {
            println("TmdbService: getMovieVideos tmdbId=$tmdbId")
            httpClient.get("$baseUrl/movie/$tmdbId/videos") {
                parameter("language", "es-ES")
            }.body<TmdbVideosResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieVideos failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbVideosResponseDto()
        }
    }

    /**
     * Fetches recommendations for a TMDB movie.
     */
    suspend fun getMovieRecommendations(tmdbId: Int): TmdbRecommendationsResponseDto {
        return try {
            println("TmdbService: getMovieRecommendations tmdbId=$tmdbId")
            httpClient.get("$baseUrl/movie/$tmdbId/recommendations") {
                parameter("language", "es-ES")
            }.body<TmdbRecommendationsResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieRecommendations failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbRecommendationsResponseDto()
        }
    }

    // ── TV search ──────────────────────────────────────────────────────────────

    /**
     * Searches TMDB TV shows by title and optional first-air-date year.
     */
    suspend fun searchTv(query: String, year: String? = null, page: Int = 1): TmdbSearchResponse {
        return try {
            println("TmdbService: Searching TV '$query' (year: ${year ?: "any"}, page: $page)")
            val response = httpClient.get("$baseUrl/search/tv") {
                parameter("query", query)
                parameter("language", "es-ES")
                parameter("include_adult", false)
                parameter("page", page)
                if (!year.isNullOrBlank()) {
                    // The TV endpoint filters by first_air_date_year, not year. The same
                    // caller-supplied year string is sent under that name and is skipped when null
                    // or blank.
                    parameter("first_air_date_year", year)
                }
            }.body<TmdbSearchResponse>()

            println("TmdbService: Found ${response.results.size} results for '$query'")
            response
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: searchTv failed for '$query' — ${e::class.simpleName}: ${e.message}")
            e.printStackTrace()
            TmdbSearchResponse()
        }
    }

    // ── Genres ────────────────────────────────────────────────────────────────

    suspend fun getMovieGenres(): List<TmdbGenreDto> = try {
        // Returns only the genres list from the wrapper. Any non-cancellation failure yields
        // emptyList() with no logging.
        httpClient.get("$baseUrl/genre/movie/list") {
            parameter("language", "es-ES")
        }.body<TmdbGenreListResponse>().genres
    } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }

    /**
     * Same shape as getMovieGenres but for the TV genre list; failures are silent and yield an
     * empty list.
     */
    suspend fun getTvGenres(): List<TmdbGenreDto> = try {
        httpClient.get("$baseUrl/genre/tv/list") {
            parameter("language", "es-ES")
        }.body<TmdbGenreListResponse>().genres
    } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }

    /**
     * Discovers movies for a specific TMDB genre, sorted by [sortBy].
     */
    suspend fun discoverMovies(
        withGenres: Int,
        page: Int,
        sortBy: String,
    ): TmdbSearchResponse = try {
        // withGenres sends one genre id, and sortBy is passed through verbatim without checking.
        // Failures return an empty TmdbSearchResponse with no logging.
        httpClient.get("$baseUrl/discover/movie") {
            parameter("language", "es-ES")
            parameter("with_genres", withGenres)
            parameter("sort_by", sortBy)
            parameter("include_adult", false)
            parameter("page", page)
        }.body<TmdbSearchResponse>()
    } catch (e: CancellationException) { throw e } catch (e: Exception) { TmdbSearchResponse() }

    /**
     * Discovers TV shows for a specific TMDB genre, sorted by [sortBy].
     */
    suspend fun discoverTv(
        withGenres: Int,
        page: Int,
        sortBy: String,
    ): TmdbSearchResponse = try {
        // Mirrors discoverMovies against the TV discover endpoint with the same parameters and the
        // same silent empty fallback.
        httpClient.get("$baseUrl/discover/tv") {
            parameter("language", "es-ES")
            parameter("with_genres", withGenres)
            parameter("sort_by", sortBy)
            parameter("include_adult", false)
            parameter("page", page)
        }.body<TmdbSearchResponse>()
    } catch (e: CancellationException) { throw e } catch (e: Exception) { TmdbSearchResponse() }

    /**
     * No page parameter is sent, so this returns only the first page the API serves for the query.
     */
    suspend fun searchPerson(query: String): TmdbPersonSearchResponse {
        return try {
            println("TmdbService: Searching person '$query'")
            httpClient.get("$baseUrl/search/person") {
                parameter("query", query)
                parameter("language", "es-ES")
                parameter("include_adult", false)
            }.body<TmdbPersonSearchResponse>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: searchPerson failed for '$query' — ${e::class.simpleName}: ${e.message}")
            TmdbPersonSearchResponse()
        }
    }

    /**
     * Fetches all alternative titles for a TMDB TV show as plain strings.
     * Blank titles are dropped.
     */
    suspend fun getTvAlternativeTitles(tmdbId: Int): List<String> {
        return try {
            // Both lists in the DTO are concatenated, titles first, so titles from whichever list
            // the response fills are kept. For example, titles [A, ""] and results [B] give [A,
            // B]. Duplicates are not removed.
            val dto = httpClient.get("$baseUrl/tv/$tmdbId/alternative_titles")
                .body<TmdbAlternativeTitlesDto>()
            (dto.titles + dto.results)
                .map { it.title }
                .filter { it.isNotBlank() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvAlternativeTitles failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * Fetches all alternative titles for a TMDB movie as plain strings.
     * Blank titles are dropped.
     */
    suspend fun getMovieAlternativeTitles(tmdbId: Int): List<String> {
        // Same merge and blank filtering as getTvAlternativeTitles, applied to the movie endpoint.
        return try {
            val dto = httpClient.get("$baseUrl/movie/$tmdbId/alternative_titles")
                .body<TmdbAlternativeTitlesDto>()
            (dto.titles + dto.results)
                .map { it.title }
                .filter { it.isNotBlank() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getMovieAlternativeTitles failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            emptyList()
        }
    }

    /**
     * Fetches full TV show details in the given [language], or null on failure.
     */
    suspend fun getTvDetails(tmdbId: Int, language: String): TmdbTvDetailDto? {
        return try {
            println("TmdbService: getTvDetails tmdbId=$tmdbId lang=$language")
            // This is the only call whose language comes from the caller, so the same show can be
            // fetched in different languages.
            httpClient.get("$baseUrl/tv/$tmdbId") {
                parameter("language", language)
            }.body<TmdbTvDetailDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvDetails failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * The show's age rating for Spain, else the first non-blank one TMDB gives; null on failure.
     */
    suspend fun getTvContentRating(tmdbId: Int): String? {
        return try {
            // A missing "results" key gives an empty list, and the method then returns null. An
            // element that is not a JSON object makes jsonObject throw, which the catch turns into
            // null.
            val ratings = httpClient.get("$baseUrl/tv/$tmdbId/content_ratings").body<JsonObject>()["results"]
                ?.jsonArray.orEmpty().map { it.jsonObject }
            // Yields the entry's "rating" string, or null when it is absent, not a primitive, JSON
            // null or blank.
            val rating = { it: JsonObject -> it["rating"]?.jsonPrimitive?.contentOrNull?.takeIf { r -> r.isNotBlank() } }
            // Takes the first "ES" entry only. If its rating is blank, let returns null and the
            // elvis falls back to the first non-blank rating in the list. For
            // [{US,"TV-14"},{ES,""}], the ES lookup gives null and the result is "TV-14". With no
            // entries at all, the result is null.
            ratings.firstOrNull { it["iso_3166_1"]?.jsonPrimitive?.contentOrNull == "ES" }?.let(rating)
                ?: ratings.firstNotNullOfOrNull(rating)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvContentRating failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * Returns the IMDb ID for a TMDB TV show, or null if missing or blank.
     */
    suspend fun getTvImdbId(tmdbId: Int): String? {
        return try {
            val response = httpClient.get("$baseUrl/tv/$tmdbId/external_ids").body<TmdbExternalIdsDto>()
            response.imdbId?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvImdbId failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * Fetches videos for a TMDB TV show.
     */
    suspend fun getTvVideos(tmdbId: Int): TmdbVideosResponseDto {
        return try {
            println("TmdbService: getTvVideos tmdbId=$tmdbId")
            httpClient.get("$baseUrl/tv/$tmdbId/videos") {
                parameter("language", "es-ES")
            }.body<TmdbVideosResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvVideos failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbVideosResponseDto()
        }
    }

    /**
     * Fetches recommendations for a TMDB TV show.
     */
    suspend fun getTvRecommendations(tmdbId: Int): TmdbRecommendationsResponseDto {
        return try {
            println("TmdbService: getTvRecommendations tmdbId=$tmdbId")
            httpClient.get("$baseUrl/tv/$tmdbId/recommendations") {
                parameter("language", "es-ES")
            }.body<TmdbRecommendationsResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvRecommendations failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbRecommendationsResponseDto()
        }
    }

    /**
     * Looks up TMDB movie or TV results by IMDb id (e.g. tt0111161).
     */
    suspend fun findByImdbId(imdbId: String): TmdbFindResponseDto {
        return try {
            // The id is inserted into the path as given. external_source tells the find endpoint
            // to read that path segment as an IMDb id.
            httpClient.get("$baseUrl/find/$imdbId") {
                parameter("language", "es-ES")
                parameter("external_source", "imdb_id")
            }.body<TmdbFindResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: findByImdbId failed for '$imdbId' — ${e::class.simpleName}: ${e.message}")
            TmdbFindResponseDto()
        }
    }

    /**
     * Fetches combined cast+crew credits for a TMDB person.
     */
    suspend fun getPersonCombinedCredits(personId: Int): TmdbPersonCombinedCreditsResponse {
        return try {
            println("TmdbService: getPersonCombinedCredits personId=$personId")
            // Cast and crew across both movies and TV come back in one response. Failure yields a
            // default-constructed response, not null.
            httpClient.get("$baseUrl/person/$personId/combined_credits") {
                parameter("language", "es-ES")
            }.body<TmdbPersonCombinedCreditsResponse>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getPersonCombinedCredits failed for personId=$personId — ${e::class.simpleName}: ${e.message}")
            TmdbPersonCombinedCreditsResponse()
        }
    }

    /**
     * Fetches full TV show credits (cast + crew) for a given TMDB TV show ID.
     */
    suspend fun getTvCredits(tmdbId: Int): TmdbTvCreditsResponseDto {
        return try {
            println("TmdbService: getTvCredits tmdbId=$tmdbId")
            // TV shows use their own credits DTO, separate from the movie credits type. Failure
            // returns a default-constructed TmdbTvCreditsResponseDto.
            httpClient.get("$baseUrl/tv/$tmdbId/credits") {
                parameter("language", "es-ES")
            }.body<TmdbTvCreditsResponseDto>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("TmdbService: getTvCredits failed for tmdbId=$tmdbId — ${e::class.simpleName}: ${e.message}")
            TmdbTvCreditsResponseDto()
        }
    }
}
