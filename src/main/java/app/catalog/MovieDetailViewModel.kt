/*
 * Holds the movie detail page in a StateFlow and fills it in stages. It first tries an LRU cache
 * of finished pages, then the repository's local store (probed once, then again after 1.5 s), and
 * finally a minimal detail built from the movie itself. Once a detail is shown, MovieLoadJob
 * coroutines fill recommendations and cast, plus the secondary rating for non-Fa movies. Each one
 * clears its own loading flag through updateIfCurrent and then tries cacheMovie. Only one load job
 * is tracked, and a new load cancels it.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Movie
import app.sync.CatalogRemoteSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the detail page for a movie.
 */
class MovieDetailViewModel(internal val repository: CatalogRemoteSource) : ViewModel() {
    internal val _state = MutableStateFlow(MovieDetailUiState())
    internal val state: StateFlow<MovieDetailUiState> = _state

    /** In-memory cache for instant back-navigation. LRU with capacity 30. */
    internal val cache = LinkedHashMap<String, CachedMovieDetail>(16, 0.75f, true)

    /**
     * The single in-flight load. It is cancelled by the next loadMovie that gets past the
     * already-shown check, and by reset.
     */
    internal var loadJob: Job? = null

    /**
     * Applies the transform atomically, and only if the movie on screen still has this id, so late
     * results for a movie the user has left are dropped. StateFlow.update may rerun the transform
     * under contention, so it must have no side effects.
     */
    internal fun updateIfCurrent(id: String, transform: MovieDetailUiState.() -> MovieDetailUiState) {
        _state.update { current ->
            if (current.movie?.id == id) current.transform() else current
        }
    }

    /**
     * Stores only a fully loaded page. It returns early if there is no detail, if another movie is
     * shown, or if any loading flag is still set.
     */
    internal fun cacheMovie(id: String) {
        val s = _state.value
        if (s.detail == null || s.movie?.id != id || s.isLoading || s.isRatingsLoading || s.isVideosLoading || s.isCastLoading || s.isRecommendationsLoading) return
        cache[id] = CachedMovieDetail(s.detail!!, s.proReviews, s.faUnavailable)
        // The map is in access order, so both reads and puts move an entry to the end, and the
        // first key is the least recently used. Removing it when a put makes 31 entries keeps the
        // size at 30.
        if (cache.size > 30) cache.remove(cache.keys.first())
    }

    /**
     * Load movie detail.
     * 1. Check the in-memory cache
     * 2. Otherwise show a spinner and load in the background
     */
    fun loadMovie(movie: Movie) {
        val id = movie.id

        // Already showing this movie
        if (_state.value.movie?.id == id && !_state.value.isLoading && _state.value.detail != null) {
            // A repeat call for the movie already on screen keeps its state and leaves running
            // jobs alone.
            return
        }

        // In-memory cache hit (instant)
        cache[id]?.let {
            // A cache hit sets no loading flags; the recommendations come with the cached detail.
            loadJob?.cancel()
            _state.value = MovieDetailUiState(
                movie = movie, detail = it.detail,
                proReviews = it.proReviews, faUnavailable = it.faUnavailable,
            )
            return
        }

        // Cancelling before replacing the state stops the previous movie's job, and its child
        // syncs, from overwriting the new state.
        loadJob?.cancel()
        _state.value = MovieDetailUiState(movie = movie, isLoading = true)

        loadJob = viewModelScope.launch {
            val tappedId = movie.getItem()?.id
            // Incomplete (cache miss) and Error fall through to the prefetch probe below.
            when (repository.loadFromRoom(id, tappedId)) {
                is CatalogRemoteSource.RoomResult.Success -> {
                    // The store can report success yet yield no detail; that case goes straight to
                    // loadFromSource.
                    val detail = repository.getMovieDetailFromCache(id, tappedId)
                    if (detail != null) {
                        _state.value = MovieDetailUiState(
                            movie = movie,
                            detail = detail,
                            isRatingsLoading = movie.isFa,
                            isVideosLoading = true,
                            isCastLoading = true,
                            isRecommendationsLoading = true,
                        )
                        cacheMovie(id)
                        // These launches are children of loadJob, so cancelling it cancels them
                        // too. They run concurrently, and each touches only its own fields.
                        launch {
                            MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncPrimarySource()
                        }
                        launch { MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncCast() }
                        // Fa movies get no secondary search; their ratings flag is set to
                        // movie.isFa instead.
                        if (!movie.isFa) launch { MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncSecondarySource() }
                    } else {
                        _state.value = MovieDetailUiState(movie = movie, isLoading = true, isRatingsLoading = movie.isFa)
                        loadFromSource(movie)
                    }
                    // Skips the delayed second probe, because this branch has already produced a
                    // state.
                    return@launch
                }
                CatalogRemoteSource.RoomResult.Incomplete, CatalogRemoteSource.RoomResult.Error -> Unit
            }

            // 2. Cache miss — wait for background prefetch warm window, then check cache again
            kotlinx.coroutines.delay(1500)
            // Same probe as the first, but a missing detail here falls through to step 3.
            when (repository.loadFromRoom(id, tappedId)) {
                is CatalogRemoteSource.RoomResult.Success -> {
                    val detail = repository.getMovieDetailFromCache(id, tappedId)
                    if (detail != null) {
                        _state.value = MovieDetailUiState(
                            movie = movie,
                            detail = detail,
                            isRatingsLoading = movie.isFa,
                            isVideosLoading = true,
                            isCastLoading = true,
                            isRecommendationsLoading = true,
                        )
                        cacheMovie(id)
                        launch {
                            MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncPrimarySource()
                        }
                        launch { MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncCast() }
                        if (!movie.isFa) launch { MovieLoadJob(this@MovieDetailViewModel, movie, detail).syncSecondarySource() }
                        return@launch
                    }
                }
                CatalogRemoteSource.RoomResult.Incomplete, CatalogRemoteSource.RoomResult.Error -> Unit
            }
            // 3. Still no cache — show spinner and fetch from network
            _state.value = MovieDetailUiState(movie = movie, isLoading = true, isRatingsLoading = movie.isFa)
            loadFromSource(movie)
        }
    }

    /**
     * Fallback without a cached detail: a non-merged movie gets a minimal detail built from the movie itself.
     */
    internal suspend fun loadFromSource(movie: Movie) {
        if (!movie.isMerged) {
            // The movie itself carries the title, poster and rating.
            val minimalDetail = app.model.MovieDetail(
                movie = movie,
                overview = movie.overview.orEmpty(),
                runtime = 0,
                tmdbRating = movie.tmdbRating,
                voteCount = null,
                year = movie.year,
                genres = emptyList(),
                cast = emptyList(),
                videos = emptyList(),
            )
            // Clearing every flag together with setting the detail lets the cacheMovie call below
            // store this page, so a later loadMovie for the same id is an instant cache hit.
            updateIfCurrent(movie.id) {
                copy(isLoading = false, detail = minimalDetail, isRatingsLoading = false, isVideosLoading = false, isCastLoading = false, isRecommendationsLoading = false)
            }
            cacheMovie(movie.id)
            return
        }
    }

    /** Cancels loading, empties the cache and resets the state. */
    fun reset() {
        // Cancelling first stops the load job and all its children, so none of them writes state
        // or cache after the reset.
        loadJob?.cancel()
        cache.clear()
        _state.value = MovieDetailUiState()
    }
}
