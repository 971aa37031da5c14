/*
 * Serves movie catalogues and movie details from Cinemeta, with a TMDB-backed step added on top of
 * the details. Catalogue ids are split by CatalogOptions into a sort and a genre for fetchCatalog,
 * and each short result becomes a Movie through toMovie. Detail requests go through
 * loadMovieDetails, which keeps one pending Deferred under a mutex so that repeat requests for the
 * same id share one enrichMovie run on the repository's own IO scope. enrichMovie builds a
 * MovieDetail from Cinemeta's meta, or from the Movie alone when no meta comes back, and then
 * passes it to the TMDB store. Several interface methods just return one field of that shared
 * detail.
 */
package app.sync

import app.mapper.mapCast
import app.mapper.mapVideos
import app.model.Movie
import app.model.MovieDetail
import app.model.VodCategory
import app.remote.CinemetaMetaShort
import app.remote.CinemetaClient
import app.remote.TmdbService
import app.remote.dto.ImdbRatingDto
import app.tmdb.PrefsStore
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

class MovieRepository(
    private val cinemeta: CinemetaClient,
    tmdbService: TmdbService,
) : CatalogRemoteSource {

    private val tmdb = PrefsStore(tmdbService)
    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * start on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Holds only one id. A request for a different movie replaces it, so switching back and forth
     * between movies A and B fetches each one again every time.
     */
    private var pendingLoad: Pair<String, Deferred<MovieDetail>>? = null

    override fun catalogFlow(catalogId: String): Flow<List<Movie>> = flow<List<Movie>> {}.flowOn(Dispatchers.IO)

    /** Cinemeta's movies of a catalogue id that buildAddonCatalogs gives; null is the first sort. */
    override fun getAllMovies(categoryId: String?): Flow<List<Movie>> = flow {
        val (sort, genre) = CatalogOptions.parseCatalogId(categoryId)
        // When categoryId is null, each movie is tagged "stremio:<sort>" so the parsed sort still
        // identifies its catalogue.
        emit(cinemeta.fetchCatalog("movie", sort as String, genre as String?).map { it.toMovie(categoryId ?: "stremio:$sort") })
    }.flowOn(Dispatchers.IO)

    override suspend fun getMovieCategories(): List<VodCategory> = CatalogOptions.buildAddonCatalogs()

    // Reuses the in-flight load when the same movie is requested again.
    suspend fun loadMovieDetails(movie: Movie): MovieDetail {
        // Doing the check and the replacement inside the lock keeps two concurrent callers for the
        // same id from both starting an async.
        val deferred = mutex.withLock {
            pendingLoad
                .let { pair ->
                    if (pair != null && pair.first == movie.id && !pair.second.isCancelled) pair.second
                    else null
                }
                ?: scope.async {
                    // The load runs on the repository scope and not on the caller's, so cancelling
                    // one waiting caller does not cancel a load that other callers are awaiting.
                    enrichMovie(movie)
                }.also { pendingLoad = movie.id to it }
        }
        // Awaiting outside the lock lets other callers check pendingLoad while this load runs. A
        // finished load stays in pendingLoad, so a repeat request for that id returns its result
        // without fetching again. A failed load is replaced by a new one on the next request.
        return deferred.await()
    }

    private suspend fun enrichMovie(movie: Movie): MovieDetail {
        val meta = cinemeta.fetchMeta("movie", movie.id)
        val detail = if (meta != null) {
            // releaseInfo is preferred over year. A blank value falls back to the Movie's own
            // year.
            val year = meta.releaseInfo ?: meta.year
            MovieDetail(
                movie = movie.copy(
                    posterUrl = meta.poster ?: movie.posterUrl,
                    overview = meta.description ?: movie.overview,
                    year = year?.takeIf { it.isNotBlank() } ?: movie.year,
                    backdropUrl = meta.background ?: movie.backdropUrl,
                ),
                overview = meta.description ?: "",
                runtime = meta.runtime?.let {
                    // The first run of digits is taken, so "142 min" gives 142. No digits, too
                    // many digits for an Int, or a missing runtime all give 0.
                    Regex("\\d+").find(it)?.value?.toIntOrNull()
                } ?: 0,
                tmdbRating = null,
                voteCount = null,
                year = meta.releaseInfo ?: meta.year ?: "",
                genres = meta.genres,
                cast = mapCast(meta.cast),
                videos = mapVideos(meta),
                filmaffinityId = meta.imdbId ?: meta.id,
                imdbId = meta.imdbId ?: meta.id,
                imdbRating = meta.imdbRating?.toDoubleOrNull(),
                director = meta.director.firstOrNull(),
            )
        } else {
            // Without meta, the Movie is kept unchanged with empty lists and runtime 0, and only
            // filmaffinityId is set from the movie id.
            MovieDetail(
                movie = movie,
                overview = movie.overview ?: "",
                runtime = 0,
                tmdbRating = null,
                voteCount = null,
                year = movie.year,
                genres = emptyList(),
                cast = emptyList(),
                videos = emptyList(),
                filmaffinityId = movie.id,
            )
        }
        // Falls back to the Cinemeta-based detail when the TMDB step fails.
        return runCatching {
            // Receives the Cinemeta-based detail together with the movie's id and category.
            tmdb.enrich(movie.id, detail, movie.categoryId)
        }.getOrDefault(detail)
    }

    /**
     * These overrides read a field of the shared detail, so they reuse a load that is pending or
     * already finished for the same id.
     */
    override suspend fun syncItems(movie: Movie, items: List<String>): List<Movie> = loadMovieDetails(movie).recommendations
    override suspend fun addItem(movie: Movie) = loadMovieDetails(movie).director
    override suspend fun removeItem(movie: Movie) = loadMovieDetails(movie).cast
    /**
     * The home screen is the catalogue that a null id selects.
     */
    override fun homeFlow(): Flow<List<Movie>> = getAllMovies(null)
    override suspend fun searchRemote(
        title: String,
        year: String,
        imdbId: String?,
        originalTitle: String?,
    ): ImdbRatingDto? = null

    suspend fun loadStreams(movie: Movie): MovieDetail = loadMovieDetails(movie)
    override suspend fun loadMeta(movie: Movie): Movie = movie
    suspend fun loadSubtitles(movie: Movie, languages: List<String>) =
        loadMovieDetails(movie).videos
    suspend fun fetchCatalog(catalogId: String): List<Movie>? = null
}

private fun CinemetaMetaShort.toMovie(categoryId: String) = Movie(
    id = id,
    name = name,
    categoryId = categoryId,
    posterUrl = poster ?: "",
    streamUrl = "stremio://movie/$id",
    rating = imdbRating ?: "",
    year = releaseInfo ?: "",
    sourceId = "stremio",
    backdropUrl = background ?: "",
    genre = genres.joinToString(", "),
)
