/*
 * Wraps a StateHolder so that watched movies and series stay in step with the remote preferences
 * row. Reads and view settings pass straight through. Saving or removing a movie or series updates
 * the local holder first, then launches an upload of the whole current list under lock.
 * applySyncResult works in the other direction: it diffs the remote lists against local state and
 * calls the wrapped holder directly, so applying remote data triggers no uploads of its own. Movie
 * changes also adjust movieProgress, and series changes adjust seriesCompleted.
 */
package app.sync

import app.auth2.SessionStore
import app.model.Movie
import app.model.Series
import app.remote.RemoteMovieData
import app.remote.RemoteSeriesData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.util.toChannel
import app.util.toStream
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class WatchedSyncRepository(
    private val local: StateHolder,
    private val seriesCompleted: CacheStore2,
    private val movieProgress: CatalogLocalStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), StateHolder {
    override val moviesState: StateFlow<List<Movie>> = local.moviesState
    override val seriesState: StateFlow<List<Series>> = local.seriesState

    /**
     * Without a session this returns quietly and nothing is sent. The list is read from moviesState
     * when the coroutine runs, so it sends the whole current list, not just the changed item.
     */
    suspend fun uploadMovies() {
        val session = sessionStore.getSession() ?: return
        val userId = session.userId
        val movies =
            local.moviesState.value.map { movie ->
                RemoteMovieData(
                    id = movie.id,
                    name = movie.name,
                    categoryId = movie.categoryId,
                    posterUrl = movie.posterUrl,
                    streamUrl = movie.streamUrl,
                    rating = movie.rating,
                    year = movie.year,
                    tmdbRating = movie.tmdbRating,
                    filmaffinityId = movie.filmaffinityId,
                    filmaffinityRating = movie.filmaffinityRating,
                    filmaffinityVotes = movie.filmaffinityVotes,
                    overview = movie.overview,
                )
            }
        val element =
            buildJsonObject {
                put("user_id", userId)
                put(
                    "watched_movies",
                    service.json.encodeToJsonElement(
                        ListSerializer(RemoteMovieData.serializer()),
                        movies,
                    ),
                )
            }
        // The body is the JSON object as a string, for example
        // {"user_id":"u1","watched_movies":[...]}. Only this key and user_id are sent, so series
        // go up in a separate request.
        service.upsertPreferences(session.accessToken, element.toString())
    }

    /**
     * Works the same way as uploadMovies but under the watched_series key. No session means no
     * request, and the full current seriesState list is sent. No stream URL is mapped for series.
     */
    suspend fun uploadSeries() {
        val session = sessionStore.getSession() ?: return
        val userId = session.userId
        val series =
            local.seriesState.value.map { item ->
                RemoteSeriesData(
                    id = item.id,
                    name = item.name,
                    categoryId = item.categoryId,
                    posterUrl = item.posterUrl,
                    rating = item.rating,
                    year = item.year,
                    tmdbRating = item.tmdbRating,
                    filmaffinityRating = item.filmaffinityRating,
                    overview = item.overview,
                    seasonCount = item.seasonCount,
                    episodeCount = item.episodeCount,
                    lastSeason = item.lastSeason,
                )
            }
        val element =
            buildJsonObject {
                put("user_id", userId)
                put(
                    "watched_series",
                    service.json.encodeToJsonElement(
                        ListSerializer(RemoteSeriesData.serializer()),
                        series,
                    ),
                )
            }
        service.upsertPreferences(session.accessToken, element.toString())
    }

    /**
     * Runs the two uploads one after the other, movies first, as two separate upserts. An
     * exception from the movie upload stops the series upload.
     */
    suspend fun syncAll() {
        uploadMovies()
        uploadSeries()
    }

    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        // === LOGS DE DIAGNÓSTICO ===
        val remoteMovieCount = remote.watchedMovies?.size ?: "null"
        val remoteSeriesCount = remote.watchedSeries?.size ?: "null"
        val localMoviesBefore = local.moviesState.value.size
        val localSeriesBefore = local.seriesState.value.size
        println("RadioVision [Watched] applyRemote: remote movies=$remoteMovieCount series=$remoteSeriesCount; local antes movies=$localMoviesBefore series=$localSeriesBefore")

        // A null remote list leaves that category untouched, while an empty list removes every
        // local entry.
        val list = remote.watchedMovies?.map { it.toChannel() }
        if (list != null) {
            val remoteIds = list.map { it.id }.toSet()
            // Both id sets are taken before any change, so the add pass compares against local
            // state as it was before the removals.
            val localIds = local.moviesState.value.map { it.id }.toSet()

            // Local movies absent from the remote list go through removeMovie, and their
            // progress goes through remove2.
            local.moviesState.value.filter { it.id !in remoteIds }.forEach { movie ->
                local.removeMovie(movie.id)
                // For example, with local {a, b} and remote {b, c}, a is removed and marked
                // unwatched, c is saved and marked watched, and b is left as it is, including its
                // progress.
                movieProgress.markAsUnwatched(movie.id)
            }

            list.filter { it.id !in localIds }.forEach { movie ->
                local.saveMovie(movie)
                movieProgress.markAsWatched(movie.id)
            }
        }
        val list2 = remote.watchedSeries?.map { it.toStream() }
        if (list2 != null) {
            val remoteIds = list2.map { it.id }.toSet()
            val localIds = local.seriesState.value.map { it.id }.toSet()

            // Series follow the same diff as movies: the absent ones get their entry removed from
            // seriesCompleted and the new ones get one put in.
            local.seriesState.value.filter { it.id !in remoteIds }.forEach { series ->
                local.removeSeriesById(series.id)
                seriesCompleted.removeEntry(series.id)
            }

            list2.filter { it.id !in localIds }.forEach { series ->
                local.saveSeries(series)
                seriesCompleted.putEntry(series.id)
            }
        }

        // === LOG FINAL ===
        val _locM = local.moviesState.value.size
        val _locSR = local.seriesState.value.size
        println("RadioVision [Watched] applyRemote: local DESPUÉS movies=$_locM series=$_locSR")
    }

    /**
     * Each override changes local state at once and uploads later. The upload reads the list when
     * it runs, so several quick changes can send the same final list more than once.
     */
    override fun removeMovie(movieId: String) {
        (local as StateHolder).removeMovie(movieId)
        // Uploads launched by these overrides run one at a time under lock, so their requests do
        // not overlap.
        scope.launch { lock.withLock { uploadMovies() } }
    }

    override fun saveSeries(series: Series) {
        (local as StateHolder).saveSeries(series)
        scope.launch { lock.withLock { uploadSeries() } }
    }

    /**
     * The grid setting and clear pass straight through and are never uploaded.
     */
    override fun isGridView(): Boolean = local.isGridView()
    override fun clear() = local.clear()
    override fun removeSeriesById(seriesId: String) {
        (local as StateHolder).removeSeriesById(seriesId)
        scope.launch { lock.withLock { uploadSeries() } }
    }
    override fun saveMovie(movie: Movie) {
        (local as StateHolder).saveMovie(movie)
        scope.launch { lock.withLock { uploadMovies() } }
    }
    override fun setGridView(value: Boolean) = local.setGridView(value)

}
