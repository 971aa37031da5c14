/*
 * Drives a movie catalog. On creation it fetches the category list with up to three attempts, then
 * loads the movies of every category concurrently and publishes them, with a trending pick,
 * through state. Each load carries a request number, and before publishing fetched movies or an
 * error it checks that its number is still the latest. Cancelling its job also ends its retry
 * chain. Categories whose ids are among the favorite ids are left out, recent ids are loaded
 * first, and ids already loaded in the current round are skipped. A separate peek flow holds
 * details for one selected movie.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Movie
import app.model.VodCategory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.sync.CatalogRemoteSource
import app.sync.CatalogWatchlistStore

class SeriesViewModel2(
    private val repository: CatalogRemoteSource,
    private val hiddenCategoriesRepository: CatalogWatchlistStore,
) : ViewModel() {
    /**
     * Raw loading state written by the load coroutines; the UI reads it through state.
     */
    private val loadState = MutableStateFlow(MoviesUiState())

    /**
     * Ids of categories whose movies were fetched in the current round. loadMoviesForRequest skips
     * these ids, and the set is cleared when a new category list arrives or on resetAll.
     */
    private val excludedIds = LinkedHashSet<String>()
    private val mutablePeekState = MutableStateFlow(MoviePeekState())
    val peekState: StateFlow<MoviePeekState> = mutablePeekState.asStateFlow()
    /**
     * The favorites and recent flows only make the lambda run again, because the emitted value is
     * always the latest loadState. Eagerly starts collecting at construction, so the value is
     * current before any collector subscribes.
     */
    val state: StateFlow<MoviesUiState> = combine(
        loadState,
        hiddenCategoriesRepository.observeFavorites(),
        hiddenCategoriesRepository.observeRecent()
    ) { base, _, _ ->
        base
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MoviesUiState())

    /**
     * Peek states by movie id; a hit in loadPeek is shown without launching a fetch, and resetAll
     * empties it.
     */
    private val peekCache = mutableMapOf<String, MoviePeekState>()
    /**
     * Current catalog load; startLoading and resetAll cancel it before anything new starts.
     */
    private var loadJob: Job? = null

    // Incrementat cada cop que es crida a startLoading(). Les coroutines
    // d'una càrrega anterior mantenen un requestId vell i, quan acaben,
    // detecten que ja no són la darrera i NO escriuen a loadState.
    private var latestRequestId = 0

    /**
     * Loading begins as soon as the view model is created.
     */
    init {
        startLoading()
    }

    fun loadPeek(movie: Movie) {
        peekCache[movie.id]?.let { cached ->
            mutablePeekState.value = cached
            return
        }
        // Shows the movie at once with isLoading true while the details are requested in the
        // background.
        mutablePeekState.value = MoviePeekState(movie, isLoading = true)
        viewModelScope.launch { loadPeekDetails(movie) }
    }

    private suspend fun loadPeekDetails(movie: Movie) {
        repository.loadMeta(movie)
    }

    fun resetPeek() {
        mutablePeekState.value = MoviePeekState()
    }

    /**
     * Invalida caches i restaura l'estat buit; si restart és cert,
     * torna a començar la càrrega.
     */
    fun resetAll(restart: Boolean) {
        // The job is cancelled and the request number is also bumped, so a load still running sees
        // a stale number at its next isCurrentRequest check.
        loadJob?.cancel()
        latestRequestId++
        peekCache.clear()
        mutablePeekState.value = MoviePeekState()
        excludedIds.clear()
        loadState.value = MoviesUiState()
        // startLoading bumps the number again, so the restarted load gets its own fresh id.
        if (restart) startLoading()
    }

    /**
     * Torna a carregar el catàleg.
     */
    fun reloadMovies() {
        // excludedIds is not cleared here; fetchWithRetry clears it once the new category list
        // arrives.
        loadState.value = MoviesUiState()
        startLoading()
    }

    fun startLoading() {
        // The number is taken before the old job is cancelled, so the old coroutine is already
        // stale if it resumes.
        val requestId = ++latestRequestId
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Attempts count from 0, and fetchWithRetry gives up after attempt 2.
            fetchWithRetry(0, requestId)
        }
    }

    /** True si aquest requestId encara és la darrera càrrega iniciada. */
    private fun isCurrentRequest(requestId: Int): Boolean =
        requestId == latestRequestId

    private suspend fun loadMoviesForRequest(requestId: Int) {
        val excludedCategoryIds =
            hiddenCategoriesRepository.getFavoriteIds()
        val dynamicExclusions =
            loadState.value.categories.filter {
                it.categoryId !in excludedCategoryIds
            }
        // Recent ids move their categories to the front. For example, categories [A, B, C] with
        // recent [C, A] load as [C, A, B].
        val recommendedCategories =
            orderByIds(dynamicExclusions, hiddenCategoriesRepository.observeRecent().value)
        val categoriesToLoad = recommendedCategories
            .filter { it.categoryId !in excludedIds }

        // Nothing is left to fetch because every category is excluded or already loaded, so the
        // loading flags are cleared and the existing data is kept.
        if (categoriesToLoad.isEmpty()) {
            loadState.value = loadState.value.copy(
                isLoading = false,
                isLoadingMore = false,
                canLoadMoreCategories = false
            )
            return
        }

        // Starts from the movies already loaded, so categories skipped this round keep their
        // lists. New keys enter in completion order, not category order.
        val moviesByCategory =
            LinkedHashMap(loadState.value.moviesByCategory)
        // The mutex serialises writes to the shared map and to excludedIds from the parallel
        // fetches.
        val mutex = Mutex()
        var lastError: Exception? = null

        // coroutineScope waits for every per-category launch. A failing category does not cancel
        // the others, because its exception is caught inside its own launch.
        coroutineScope {
            categoriesToLoad.map { category ->
                launch {
                    try {
                        val movies = filterByCategory(fetchCategory(category), category)
                        mutex.withLock {
                            moviesByCategory[category.categoryId] = movies
                            excludedIds.add(category.categoryId)
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling the load stops every child instead of being
                        // recorded as a category error.
                        throw e
                    } catch (e: Exception) {
                        // Only the last failure is kept, and it is shown only if no category
                        // produced a list.
                        lastError = e
                    }
                }
            }
        }

        // Si entretant s'ha iniciat una càrrega nova, no toquem loadState.
        if (!isCurrentRequest(requestId)) return

        // Trending is built from every loaded movie, including lists kept from earlier rounds.
        val trending =
            rankTopResults(
                moviesByCategory.values.flatten()
            )
        // error is set only when no category has loaded. It takes the last failure's message, or
        // else the previous error; any loaded category clears it.
        loadState.value = loadState.value.copy(
            isLoading = false,
            isLoadingMore = false,
            canLoadMoreCategories = false,
            trending = trending,
            moviesByCategory = moviesByCategory.toMap(),
            error = if (moviesByCategory.isEmpty())
                lastError?.message ?: loadState.value.error else null
        )
    }

    /**
     * Only the first emission of the category's movie flow is used.
     */
    private suspend fun fetchCategory(category: VodCategory): List<Movie> {
        return repository.getAllMovies(category.categoryId).first()
    }

    /**
     * Carrega les categories amb fins a tres intents i després les
     * pel·lícules; si tots els intents fallen, publica l'error.
     */
    private suspend fun fetchWithRetry(attempt: Int, requestId: Int) {
        try {
            val list =
                repository.getMovieCategories()
            // A newer load started while this call was suspended, so the result is dropped.
            if (!isCurrentRequest(requestId)) return
            if (list.isEmpty()) {
                // An empty list counts as a failure. Attempt 0 waits 1 s and attempt 1 waits 2 s
                // before retrying, and attempt 2 publishes the error.
                if (attempt < 2) {
                    delay((attempt + 1) * 1_000L)
                    // Checked again after the delay, because a new load may have started while
                    // waiting.
                    if (isCurrentRequest(requestId)) {
                        fetchWithRetry(attempt + 1, requestId)
                    }
                } else {
                    loadState.value = MoviesUiState(
                        isLoading = false,
                        error = "El servidor no devolvió datos. Comprueba tu conexión y reintenta."
                    )
                }
                return
            }
            // A new category list starts a new round, so ids loaded earlier must not block their
            // categories.
            excludedIds.clear()
            // Replaces the whole state, dropping movies from a previous load, and keeps isLoading
            // true until the movies arrive.
            loadState.value = MoviesUiState(
                isLoading = true,
                categories = list
            )
            // Exceptions that escape loadMoviesForRequest also reach the catch below and restart
            // from the category fetch.
            loadMoviesForRequest(requestId)
        } catch (e: CancellationException) {
            // Cancelling loadJob must end the chain, not trigger another attempt.
            throw e
        } catch (e: Exception) {
            // On attempt 2 the message is published if this load is still current. Earlier
            // attempts wait 1 s, then 2 s, and call again.
            if (attempt >= 2) {
                if (!isCurrentRequest(requestId)) return
                loadState.value = MoviesUiState(
                    isLoading = false,
                    error = e.message ?: "Error desconocido"
                )
                return
            }
            delay((attempt + 1) * 1_000L)
            if (isCurrentRequest(requestId)) {
                fetchWithRetry(attempt + 1, requestId)
            }
        }
    }

    /**
     * Pure functions that read no view model state; internal makes them visible within the module.
     */
    companion object {
        /**
         * Filtra per categoria. Si cap resultat hi coincideix però n'hi ha
         * amb categoria, no en retorna cap; si cap porta categoria, usa la
         * resposta sencera.
         */
        internal fun filterByCategory(
            rawResults: List<Movie>,
            category: VodCategory,
        ): List<Movie> {
            // For example, category "7" with results tagged "7" and "3" returns only the "7"
            // movie.
            val matches =
                rawResults.filter { it.categoryId == category.categoryId }

            if (matches.isNotEmpty()) return matches
            if (rawResults.isEmpty()) return rawResults
            // Results tagged only with other ids, such as "3" and "5", give an empty list.
            if (rawResults.any { it.categoryId.isNotBlank() }) return emptyList()

            // No result carries a category id, so the whole response counts as this category's.
            return rawResults
        }

        /**
         * Posa primer les categories en l'ordre dels ids donats i després la resta.
         */
        internal fun orderByIds(
            categories: List<VodCategory>,
            ids: List<String>,
        ): List<VodCategory> {
            if (ids.isEmpty()) return categories

            // If two categories share an id, the later one wins in this map.
            val byId = categories.associateBy { it.categoryId }
            // Ids with no matching category are skipped, and a repeated id adds its category
            // twice.
            val ordered =
                ids.mapNotNull { byId[it] }
            val remaining =
                categories.filter { it.categoryId !in ids }

            return ordered + remaining
        }

        /**
         * For example, movies with years "2021", "2023", "2023" and "abc" keep only the two 2023
         * movies, in input order. Movies with a blank poster are dropped first.
         */
        internal fun rankTopResults(
            movies: List<Movie>,
        ): List<Movie> {
            val withPoster =
                movies.filter { it.posterUrl.isNotBlank() }
            /**
             * Es queda amb les de l'any més recent, fins a 10
             */
            val newestYear =
                withPoster.mapNotNull { it.year?.toIntOrNull() }
                    .maxOrNull() ?: 0
            // With no parsable positive year, the result falls back to the first 10 movies that
            // have a poster.
            if (newestYear > 0) {
                return withPoster
                    .filter { it.year?.toIntOrNull() == newestYear }
                    .take(10)
            }

            return withPoster
                .take(10)
        }
    }
}
