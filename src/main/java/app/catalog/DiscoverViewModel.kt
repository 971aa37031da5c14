/*
 * Drives a discover screen that lists movies or series by genre, with optional text search, and
 * publishes everything through one GenresUiState flow. On creation it loads both genre lists in
 * parallel, picks a genre for the current tab and fetches its first page. Tab, genre and sort
 * changes all end in selectGenre, which clears the lists and starts a page-1 fetch; loadMore then
 * appends later pages through fetchPage. Search runs on its own job and page counter, so genre and
 * search loads do not cancel each other. Each job is cancelled before it is replaced, so an older
 * request cannot overwrite newer results.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Movie
import app.model.Series
import app.remote.TmdbService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DiscoverViewModel(private val tmdbService: TmdbService) : ViewModel() {
    /**
     * Writable state, exposed directly to Java callers; every method updates it by copying the
     * current value, so fields a step does not name are kept.
     */
    @JvmField
    val mutableState = MutableStateFlow(GenresUiState())
    /**
     * Read-only view of the same flow, for collectors.
     */
    val state: StateFlow<GenresUiState> = mutableState
    /**
     * Set by the first selectTab call; once true, later selectTab calls return at once.
     */
    @JvmField internal var initialized = false
    private var selectedTab: GenresTab = GenresTab.MOVIES
    /**
     * Genre name hint from selectTab, matched case-insensitively against genre names when the
     * initial load picks its genre.
     */
    private var query: String? = null
    /**
     * Last genre chosen through selectGenre; setSortOrder prefers it over the state's selected
     * genre.
     */
    private var genreId: Int? = null
    /**
     * Tab the running genre fetch was started for, copied from state in selectGenre.
     */
    private var previousTab: GenresTab = GenresTab.MOVIES
    private var sortOrder: SortOrder = SortOrder.YEAR_DESC
    
    /**
     * Current genre fetch; selectGenre cancels it so a stale page for an older genre or sort is
     * never written.
     */
    private var genreJob: Job? = null
    /**
     * Last genre page fetched successfully; loadMore requests genrePage + 1.
     */
    private var genrePage = 1
    /** First visible item index and its scroll offset, saved by the screen and restored on return. */
    var loadedCount = 0
    var pendingRequests = 0
    val scrollOffset: Int get() = pendingRequests
    
    // Search state
    @JvmField
    var searchJob: Job? = null
    /**
     * Last search page fetched successfully; reset to 1 whenever the query or tab changes.
     */
    internal var searchPage = 1

    init {
        // selectedSort is published before anything loads, so the sort control shows the default
        // even if the genre request fails.
        viewModelScope.launch {
            // Cargar géneros y el contenido inicial
            val currentSortOrder: SortOrder = sortOrder
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                selectedSort = currentSortOrder
            )
            
            // Any failure in either genre request lands in the catch below and sets a restart
            // message instead of a genre list.
            try {
                // Cargar ambas listas de géneros en paralelo
                val movieGenresWait = viewModelScope.async {
                    tmdbService.getMovieGenres().map { GenreItem(it.id, it.name) }
                }
                val seriesGenresWait = viewModelScope.async {
                    tmdbService.getTvGenres().map { GenreItem(it.id, it.name) }
                }
                
                // Both requests are already running, so awaiting them in turn takes about as long
                // as the slower one.
                val movieGenres = movieGenresWait.await()
                val seriesGenres = seriesGenresWait.await()
                
                mutableState.value = mutableState.value.copy(
                    movieGenres = movieGenres,
                    seriesGenres = seriesGenres
                )
                
                // Cargar el contenido de la pestaña seleccionada
                val tabGenres = if (selectedTab == GenresTab.MOVIES) movieGenres else seriesGenres
                // selectedTab and query are read only after both lists arrive, so a selectTab call
                // made during the load decides the tab and genre. With no hint, or no name match,
                // the first genre of the tab is used.
                val targetGenre = query?.let { hint ->
                    tabGenres.firstOrNull { it.name.equals(hint, ignoreCase = true) }
                } ?: tabGenres.firstOrNull()
                
                if (targetGenre != null) {
                    mutableState.value = mutableState.value.copy(
                        selectedGenreId = targetGenre.id,
                        selectedGenreName = targetGenre.name
                    )
                    // Stored in genreJob so a later selectGenre can cancel this first fetch.
                    genreJob = viewModelScope.launch {
                        fetchPage(selectedTab, targetGenre.id, "discover", 1, append = false)
                    }
                }
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = "Error al cargar géneros. Por favor, reinicia la app."
                )
            }
        }
    }

    fun selectTab(tab: GenresTab, hintQuery: String?) {
        if (initialized) return
        initialized = true
        selectedTab = tab
        query = hintQuery
        
        // Works from one snapshot, so the genre lookup and the reload test below see the same
        // state.
        val current = mutableState.value
        
        val genreList = if (tab == GenresTab.MOVIES) current.movieGenres else current.seriesGenres
        val targetGenre = hintQuery?.let { q -> genreList.firstOrNull { it.name.equals(q, ignoreCase = true) } } ?: genreList.firstOrNull()
        // Number of items already shown for the requested tab; zero counts as empty.
        val currentCount = if (tab == GenresTab.MOVIES) current.movies.size else current.series.size
        
        // Sin géneros cargados solo se recuerda la pestaña elegida
        if (current.movieGenres.isEmpty() && current.seriesGenres.isEmpty()) {
             // The tab is still recorded in fields and state, and the init coroutine reads it once
             // the genres arrive.
             mutableState.value = current.copy(selectedTab = tab)
             return
        }

        // Reloads only when the tab changes, the hinted genre differs from the selected one, or
        // nothing is loading and the tab's list is empty. Reopening the same tab and genre with
        // items present keeps them.
        if (current.selectedTab != tab || current.selectedGenreId != targetGenre?.id || (!current.isLoading && currentCount <= 0)) {
            loadTab(tab, hintQuery)
        }
    }

    fun selectGenre(id: Int, name: String) {
        // Cancels the fetch in flight before its results can replace the new genre's.
        genreJob?.cancel()
        genreId = id
        // The tab is taken from state, so callers must set selectedTab first, as loadTab does.
        previousTab = mutableState.value.selectedTab
        genrePage = 1
        
        // Lists are cleared here so fetchPage sees an empty state and shows the full loading
        // indicator rather than the load-more one.
        mutableState.value = mutableState.value.copy(
            selectedGenreId = id,
            selectedGenreName = name,
            isLoading = true,
            isLoadingMore = false,
            hasMore = false,
            error = null,
            movies = emptyList(),
            series = emptyList()
        )
        
        genreJob = viewModelScope.launch {
            // The genre name is passed as categoryId, so loaded items carry their genre's name.
            fetchPage(previousTab, genreId = id, categoryId = name, page = 1, append = false)
        }
    }

    /**
     * Switches tab, reloads its genre and, if a search is active, reruns the search for the new
     * tab.
     */
    fun loadTab(tab: GenresTab, hintQuery: String?) {
        // Set before selectGenre, which reads the tab from state.
        mutableState.value = mutableState.value.copy(selectedTab = tab)
        
        val targetGenre = if (tab == GenresTab.MOVIES) {
            mutableState.value.movieGenres
        } else {
            mutableState.value.seriesGenres
        }.firstOrNull { it.name.equals(hintQuery, ignoreCase = true) } ?: if (tab == GenresTab.MOVIES) {
            mutableState.value.movieGenres
        } else {
            mutableState.value.seriesGenres
        }.firstOrNull()
        
        if (targetGenre != null) {
            selectGenre(targetGenre.id, targetGenre.name)
        }
        
        // Si hay una búsqueda activa, también buscar
        if (mutableState.value.isSearchActive && mutableState.value.searchQuery.trim().isNotBlank()) {
            // Search results are per tab, so the old results are dropped and page 1 is searched
            // again.
            val searchQueryText = mutableState.value.searchQuery.trim()
            searchJob?.cancel()
            searchPage = 1
            mutableState.value = mutableState.value.copy(
                searchMovies = emptyList(),
                searchSeries = emptyList()
            )
            searchJob = viewModelScope.launch {
                searchRefresh(searchQueryText, mutableState.value.selectedTab, searchPage, append = false)
            }
        }
    }

    /**
     * Fetches one discover page for a tab and genre, maps it to items and either replaces or
     * appends to that tab's list, clearing the other tab's list.
     */
    private suspend fun fetchPage(tab: GenresTab, genreId: Int, categoryId: String, page: Int, append: Boolean) {
        try {
            val current = mutableState.value
            // Page 1 into an empty state shows isLoading; a page-1 reload over existing items does
            // not, and an append shows isLoadingMore.
            val isInitialLoad = !append && page == 1 && current.movies.isEmpty() && current.series.isEmpty()
            mutableState.value = current.copy(isLoading = isInitialLoad, isLoadingMore = append, error = null)
            
            // Read when the fetch runs, so a page loaded after setSortOrder uses the new order.
            val sortBy = sortParam(sortOrder, tab)
            
            when (tab) {
                GenresTab.MOVIES -> {
                    val response = tmdbService.discoverMovies(genreId, page, sortBy)
                    // Results without a poster path are dropped, and the year is the first four
                    // characters of the release date, or empty if there is none.
                    val movies = response.results.mapNotNull { item ->
                        val poster = item.posterPath ?: return@mapNotNull null
                        Movie(
                            id = item.id.toString(),
                            name = item.title ?: "",
                            categoryId = categoryId,
                            posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                            streamUrl = "",
                            rating = item.voteAverage.toString(),
                            year = item.releaseDate?.take(4) ?: ""
                        )
                    }
                    
                    // Appending merges with the current list and removes duplicate ids, keeping
                    // the first copy.
                    val finalMovies = if (append) {
                        (mutableState.value.movies + movies).distinctBy { it.id }
                    } else movies
                    
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        hasMore = response.page < response.totalPages && movies.isNotEmpty(),
                        movies = finalMovies,
                        series = emptyList()
                    )
                }
                GenresTab.SERIES -> {
                    val response = tmdbService.discoverTv(genreId, page, sortBy)
                    val series = response.results.mapNotNull { item ->
                        val poster = item.posterPath ?: return@mapNotNull null
                        Series(
                            id = item.id.toString(),
                            name = item.name ?: "",
                            categoryId = categoryId,
                            posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                            rating = item.voteAverage.toString(),
                            year = item.firstAirDate?.take(4) ?: ""
                        )
                    }
                    
                    val finalSeries = if (append) {
                        (mutableState.value.series + series).distinctBy { it.id }
                    } else series
                    
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        hasMore = response.page < response.totalPages && series.isNotEmpty(),
                        movies = emptyList(),
                        series = finalSeries
                    )
                }
            }
            // Updated only after a successful fetch, so after a failure loadMore asks for the same
            // page again.
            genrePage = page
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so a cancelled job ends quietly instead of writing the
            // error below.
            throw exception
        } catch (_: Exception) {
            // Items already loaded are kept; only the loading flags are cleared and the message is
            // set.
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                isLoadingMore = false,
                error = "No se pudo cargar este género."
            )
        }
    }

    fun setSortOrder(order: SortOrder) {
        // Selecting the current order again does nothing, so items and scroll position stay.
        if (order == sortOrder) return
        sortOrder = order
        mutableState.value = mutableState.value.copy(selectedSort = order)
        // Reloads from page 1 with the new sort, but only once a genre id has been recorded or
        // selected.
        (genreId ?: mutableState.value.selectedGenreId)?.let { id -> selectGenre(id, mutableState.value.selectedGenreName) }
    }

    /**
     * Search counterpart of fetchPage: searches one page for a tab, then replaces or appends that
     * tab's results and clears the other tab's.
     */
    internal suspend fun searchRefresh(searchQuery: String, tab: GenresTab, page: Int, append: Boolean) {
        try {
            val currentContent = when (tab) {
                GenresTab.MOVIES -> mutableState.value.searchMovies
                GenresTab.SERIES -> mutableState.value.searchSeries
            }
            // The full searching indicator shows only for a non-append search into an empty list;
            // a search over existing results shows no indicator until new ones arrive.
            val wasEmpty = currentContent.isEmpty()
            
            mutableState.value = mutableState.value.copy(
                isSearching = !append && wasEmpty,
                isSearchingMore = append
            )
            
            when (tab) {
                GenresTab.MOVIES -> {
                    val movies = tmdbService.searchMovie(searchQuery, page = page)
                    val activeItems = movies.results
                        .mapNotNull {
                            it.posterPath?.let { poster ->
                                Movie(
                                    id = it.id.toString(),
                                    name = it.title.orEmpty(),
                                    categoryId = "",
                                    posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                                    streamUrl = "",
                                    rating = it.voteAverage.toString(),
                                    year = it.releaseDate?.take(4).orEmpty()
                                )
                            }
                        }
                    
                    val finalResults = if (append) {
                        (mutableState.value.searchMovies + activeItems).distinctBy { it.id }
                    } else activeItems
                    
                    // searchHasMore follows the same rule as hasMore: more pages remain and this
                    // page kept at least one item.
                    mutableState.value = mutableState.value.copy(
                        isSearching = false,
                        isSearchingMore = false,
                        searchHasMore = movies.page < movies.totalPages && activeItems.isNotEmpty(),
                        searchMovies = finalResults,
                        searchSeries = emptyList()
                    )
                }
                GenresTab.SERIES -> {
                    val series = tmdbService.searchTv(searchQuery, page = page)
                    val activeItems = series.results
                        .mapNotNull {
                            it.posterPath?.let { poster ->
                                Series(
                                    id = it.id.toString(),
                                    name = it.name.orEmpty(),
                                    categoryId = "",
                                    posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                                    rating = it.voteAverage.toString(),
                                    year = it.firstAirDate?.take(4).orEmpty()
                                )
                            }
                        }
                    
                    val finalResults = if (append) {
                        (mutableState.value.searchSeries + activeItems).distinctBy { it.id }
                    } else activeItems
                    
                    mutableState.value = mutableState.value.copy(
                        isSearching = false,
                        isSearchingMore = false,
                        searchHasMore = series.page < series.totalPages && activeItems.isNotEmpty(),
                        searchMovies = emptyList(),
                        searchSeries = finalResults
                    )
                }
            }
            // Only advanced on success, like genrePage.
            searchPage = page
        } catch (exception: CancellationException) {
            throw exception
        } catch (_: Exception) {
            // On failure the results and searchHasMore are kept and no error message is set; only
            // the searching flags are cleared.
            mutableState.value = mutableState.value.copy(
                isSearching = false,
                isSearchingMore = false
            )
        }
    }

    /**
     * Maps the sort to a discover sort_by value. Date and title fields differ per tab: SERIES with
     * YEAR_DESC gives "first_air_date.desc", and MOVIES with NAME_ASC gives "title.asc".
     */
    private fun sortParam(order: SortOrder, tab: GenresTab): String {
        // Movie and TV discover use different field names for the release date and the title.
        val dateField = if (tab == GenresTab.MOVIES) "primary_release_date" else "first_air_date"
        val titleField = if (tab == GenresTab.MOVIES) "title" else "name"
        return when (order) {
            SortOrder.DEFAULT -> "popularity.desc"
            SortOrder.NAME_ASC -> "${titleField}.asc"
            SortOrder.NAME_DESC -> "${titleField}.desc"
            SortOrder.YEAR_DESC -> "${dateField}.desc"
            SortOrder.YEAR_ASC -> "${dateField}.asc"
            SortOrder.RATING -> "vote_average.desc"
        }
    }

    /**
     * Fetches the next genre page into the current list when a genre is selected, nothing is
     * loading and more pages remain.
     */
    fun loadMore() {
        val current = mutableState.value
        val id = current.selectedGenreId ?: return
        // Stops a second scroll trigger while a page is loading, and any request after the last
        // page.
        if (current.isLoading || current.isLoadingMore || !current.hasMore) return
        // Uses the state's tab and genre name, so appended items match those already shown. After
        // page 2, this asks for page 3.
        genreJob = viewModelScope.launch { fetchPage(current.selectedTab, id, current.selectedGenreName, genrePage + 1, append = true) }
    }

    /**
     * Next page of search results, under the same guards as loadMore but using the search flags.
     */
    fun loadMoreSearchResults() {
        val current = mutableState.value
        val text = current.searchQuery.trim()
        if (text.isBlank() || current.isSearching || current.isSearchingMore || !current.searchHasMore) return
        // Cancels any pending search before the paging task starts, so only one search job runs at
        // a time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { GenreRefreshTask(this@DiscoverViewModel, text).refreshPage() }
    }

    fun setSearchQuery(text: String) {
        // The raw text is stored for the field, while the trimmed text is what gets searched.
        mutableState.value = mutableState.value.copy(searchQuery = text, isSearchActive = true)
        searchJob?.cancel()
        // A new query always starts again from page 1.
        searchPage = 1
        if (text.isBlank()) {
            // A blank query clears results at once and starts no request.
            mutableState.value = mutableState.value.copy(searchMovies = emptyList(), searchSeries = emptyList(), searchHasMore = false)
            return
        }
        // The previous job was cancelled above, so typing again replaces this pending search.
        searchJob = viewModelScope.launch { GenreRefreshTask(this@DiscoverViewModel, text.trim()).refreshAfterDelay() }
    }

    /**
     * Leaves search mode, cancelling any search in flight and resetting the search part of the
     * state; genre results are untouched.
     */
    fun clearSearch() {
        searchJob?.cancel()
        searchJob = null
        searchPage = 1
        mutableState.value = mutableState.value.copy(
            searchQuery = "",
            isSearchActive = false,
            isSearching = false,
            isSearchingMore = false,
            searchHasMore = false,
            searchMovies = emptyList(),
            searchSeries = emptyList()
        )
    }
}
