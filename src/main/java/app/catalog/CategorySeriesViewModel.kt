/*
 * Loads series categories, retrying on empty or failed results, then fetches each visible
 * category's series in parallel and publishes them with a trending list in one state. The
 * watchlist store's watchlist ids hide categories, and its history ids set their order, both while
 * publishing and in visibleCategoriesState. A generation counter, bumped on every restart or
 * clear, lets suspended steps drop the results of superseded loads. Selecting a series loads its
 * peek state once and caches it by id.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Series
import app.model.VodCategory
import app.sync.CatalogWatchlistStore
import app.sync.DataRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class CategorySeriesViewModel(
    private val repository: DataRepository,
    private val hiddenCategoriesRepository: CatalogWatchlistStore
) : ViewModel() {
    private val categoryListState = MutableStateFlow(SeriesUiState())
    /**
     * Category ids whose series came back empty; changed under the mutex and emptied when a new
     * category list arrives.
     */
    private val pendingSeriesIds = linkedSetOf<String>()
    /**
     * E.g. categories A, B, C with hidden {B} and order [C] give C, A; the upstream stops five
     * seconds after the last subscriber leaves.
     */
    val visibleCategoriesState: StateFlow<SeriesUiState> = combine(
        categoryListState,
        hiddenCategoriesRepository.observeWatchlist(),
        hiddenCategoriesRepository.observeHistory()
    ) { currentState, hiddenIds, categoryOrder ->
        val visibleCategories = currentState.categories
            .filter { it.categoryId !in hiddenIds }
            .let { reorderByIds(it, categoryOrder) }
        currentState.copy(categories = visibleCategories)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SeriesUiState())
    /**
     * Each load compares its own copy with this value after suspending.
     */
    private var requestGeneration = 0
    private var loadJob: Job? = null

    init {
        // Runs before the peek properties below exist, so the load path may use only properties
        // declared above.
        restartLoad()
    }

    private val _seriesState = MutableStateFlow(SeriesPeekState())
    val seriesState: StateFlow<SeriesPeekState> = _seriesState.asStateFlow()
    private val seriesCache = mutableMapOf<String, SeriesPeekState>()
    private var peekJob: Job? = null

    fun selectSeries(series: Series) {
        // Cancelling first keeps a slower earlier peek from overwriting the new selection.
        peekJob?.cancel()
        val cached = seriesCache[series.id]
        if (cached != null) {
            _seriesState.value = cached
        } else {
            _seriesState.value = SeriesPeekState(series = series, isLoading = true)
            peekJob = viewModelScope.launch {
                val loaded = repository.seriesPeek(series)
                // Stops before caching if the selection changed while seriesPeek was finishing.
                ensureActive()
                seriesCache[series.id] = loaded
                _seriesState.value = loaded
            }
        }
    }

    /**
     * The cache and any running peek job are left alone.
     */
    fun resetSeriesState() {
        _seriesState.value = SeriesPeekState()
    }

    fun clearAndReload(restartLoad: Boolean) {
        loadJob?.cancel()
        // Any still-running load now sees a stale generation.
        requestGeneration += 1
        pendingSeriesIds.clear()
        peekJob?.cancel()
        seriesCache.clear()
        _seriesState.value = SeriesPeekState()
        categoryListState.value = SeriesUiState()
        if (restartLoad) {
            restartLoad()
        }
    }

    fun reloadCategories() {
        categoryListState.value = SeriesUiState()
        restartLoad()
    }

    // A new generation makes every older load ignore its results.
    private fun restartLoad() {
        val generation = ++requestGeneration
        loadJob?.cancel()
        loadJob = viewModelScope.launch { fetchSeriesWithRetry(0, generation) }
    }

    private fun isCurrentRequest(generation: Int): Boolean = generation == requestGeneration

    // Retries twice with a growing delay before reporting an error.
    private suspend fun fetchSeriesWithRetry(maxRetries: Int, generation: Int) {
        try {
            // Takes only the current list, not later updates.
            val series = repository.observeSeriesCategories().first()
            if (!isCurrentRequest(generation)) return
            if (series.isEmpty() && maxRetries < 2) {
                delay(1000L * (maxRetries + 1))
                if (isCurrentRequest(generation)) fetchSeriesWithRetry(maxRetries + 1, generation)
                return
            }
            if (series.isEmpty()) {
                categoryListState.value = SeriesUiState(isLoading = false, error = "El servidor no devolvió datos. Comprueba tu conexión y reintenta.")
                return
            }
            // isLoading stays true until publishCategories finishes.
            pendingSeriesIds.clear()
            categoryListState.value = SeriesUiState(isLoading = true, categories = series)
            publishCategories(generation)
        } catch (throwable: CancellationException) {
            // Rethrown so a cancelled load is neither retried nor reported; kotlinx coroutines
            // uses this exception type on the JVM.
            throw throwable
        } catch (throwable: Exception) {
            if (maxRetries < 2) {
                delay(1000L * (maxRetries + 1))
                if (isCurrentRequest(generation)) fetchSeriesWithRetry(maxRetries + 1, generation)
            } else {
                if (!isCurrentRequest(generation)) return
                categoryListState.value = SeriesUiState(isLoading = false, error = throwable.message ?: "Error desconocido")
            }
        }
    }

    private suspend fun publishCategories(generation: Int) {
        // Hidden ids are read once; the order comes from the history flow's current value.
        val hidden = hiddenCategoriesRepository.getWatchlistIds()
        val state = categoryListState.value
        val visibleCategories = state.categories
            .filter { it.categoryId !in hidden }
            .let { reorderByIds(it, hiddenCategoriesRepository.observeHistory().value) }
            .filterNot { it.categoryId in pendingSeriesIds }
        if (visibleCategories.isEmpty()) {
            categoryListState.value = state.copy(isLoading = false, trending = emptyList(), featuredSeries = null)
            return
        }
        // Starts from the series already in state, keeping entries that are not replaced.
        val seriesByCategory = state.seriesByCategory.toMutableMap()
        val mutex = Mutex()
        var lastError: Exception? = null
        // Returns only after every category's flow completes, so state is published once.
        coroutineScope {
            visibleCategories.forEach { category ->
                launch {
                    // A failing flow becomes one empty emission, which marks the category pending;
                    // lastError keeps the last failure recorded.
                    repository.getAllSeries(category.categoryId).catch { throwable ->
                        if (throwable is Exception && isCurrentRequest(generation)) lastError = throwable
                        emit(emptyList())
                    }.collect { remoteList ->
                        if (!isCurrentRequest(generation)) return@collect
                        mutex.withLock {
                            if (remoteList.isEmpty()) {
                                pendingSeriesIds.add(category.categoryId)
                            } else {
                                seriesByCategory[category.categoryId] = filterSeriesForCategory(remoteList, category)
                            }
                        }
                    }
                }
            }
        }
        if (!isCurrentRequest(generation)) return
        // True when the map holds no category, e.g. when every flow failed or returned empty.
        val allFailed = seriesByCategory.isEmpty()
        val current = categoryListState.value
        categoryListState.value = current.copy(
            isLoading = false,
            trending = filterByFirstPage(seriesByCategory.values.flatten()),
            featuredSeries = null,
            seriesByCategory = seriesByCategory.toMap(),
            error = if (allFailed) lastError?.message ?: categoryListState.value.error else null
        )
    }

    companion object {
        // Series of the category; none when the list names other categories, all when it names none.
        internal fun filterSeriesForCategory(remoteList: List<Series>, category: VodCategory): List<Series> {
            // E.g. for category 5, items tagged 5 and 7 give the 5s; items tagged only 7 give
            // none; if all ids are blank, everything passes.
            val matchingSeries = remoteList.filter { it.categoryId == category.categoryId }
            if (matchingSeries.isNotEmpty()) return matchingSeries
            return if (remoteList.any { it.categoryId.isNotBlank() }) {
                emptyList()
            } else {
                remoteList
            }
        }

        /**
         * E.g. [A, B, C] with order [C, X] gives C, A, B: listed ids come first, unknown ids are
         * skipped, and the rest keep their original order.
         */
        internal fun reorderByIds(categories: List<VodCategory>, order: List<String>): List<VodCategory> {
            if (order.isEmpty()) return categories
            val byId = categories.associateBy { it.categoryId }
            return order.mapNotNull { byId[it] } + categories.filterNot { it.categoryId in order }
        }

        // Up to ten series of the latest year found, or the first ten when no year parses.
        internal fun filterByFirstPage(series: List<Series>): List<Series> {
            // E.g. years 2021, 2023 and an unparsable one give 2023; with no parsed year above
            // zero, the first ten are kept.
            val targetYear = series.mapNotNull { it.year.toIntOrNull() }.maxOrNull() ?: 0
            return if (targetYear > 0) {
                series.filter { it.year.toIntOrNull() == targetYear }.take(10)
            } else {
                series.take(10)
            }
        }
    }
}
