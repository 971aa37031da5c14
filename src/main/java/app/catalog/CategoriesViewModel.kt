/*
 * Loads TV, movie and series categories into three screen states. Each state is backed by a cached
 * raw list and filtered by the id set that hiddenCategoriesRepository holds for that tab. Init and
 * refresh fetch each tab in its own coroutine, caching the raw list before filtering it; three
 * collectors then re-filter a cached list whenever its tab's set emits, and skip while that cache
 * is null. Only the TV tab merges in customTvCategoriesRepository's lists and is ordered, by
 * orderCategories with observeContinueWatching's value. Its edits go through updateLive, and drag
 * moves change only the shown list until saveOrder hands it on.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.LiveCategory
import app.sync.CatalogRemoteSource
import app.sync.CatalogWatchlistStore
import app.sync.DataRepository
import app.sync.DataSourceProvider
import app.sync.RecordStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(
    private val categoryRepository: DataSourceProvider,
    private val hiddenCategoriesRepository: CatalogWatchlistStore,
    private val movieRepository: CatalogRemoteSource,
    private val seriesRepository: DataRepository,
    private val customTvCategoriesRepository: RecordStore
) : ViewModel() {

    /**
     * Each tab pairs a public state with a private raw list. The raw list is null until the first
     * load succeeds, and again from refresh until the reload ends; the collectors, the hideAll
     * functions and updateLive all test for this.
     */
    private val _liveState = MutableStateFlow<CatalogState2>(CategoriesLoading)
    val liveState: StateFlow<CatalogState2> = _liveState.asStateFlow()
    private val _liveCategories = MutableStateFlow<List<LiveCategory>?>(null)

    private val _movieState = MutableStateFlow<CatalogState2>(CategoriesLoading)
    val movieState: StateFlow<CatalogState2> = _movieState.asStateFlow()
    private val _movieCategories = MutableStateFlow<List<LiveCategory>?>(null)

    private val _seriesState = MutableStateFlow<CatalogState2>(CategoriesLoading)
    val seriesState: StateFlow<CatalogState2> = _seriesState.asStateFlow()
    private val _seriesCategories = MutableStateFlow<List<LiveCategory>?>(null)

    init {
        viewModelScope.launch {
            // The state is assigned only once the whole block finishes, so it stays
            // CategoriesLoading during the fetch. An exception from the fetch or from the hidden
            // or order reads becomes CategoriesError, carrying its message or a fixed fallback.
            _liveState.value = try {
                val combined = categoryRepository.getLiveCategories().toMutableList()
                // A failure reading the custom lists is swallowed, so the tab still loads with the
                // provider categories alone.
                try {
                    val myLists = customTvCategoriesRepository.categories.value
                    // Custom lists' ids carry the "__custom__" prefix, which orderCategories uses
                    // to tell them apart from provider categories.
                    myLists.forEach { list ->
                        combined.add(
                            LiveCategory(
                                categoryId = list.id,
                                name = list.name
                            )
                        )
                    }
                } catch (_: Exception) { /* non-fatal */ }
                // The cache also keeps hidden categories, so showing one again needs only a
                // re-filter, not a refetch.
                _liveCategories.value = combined

                val hidden = hiddenCategoriesRepository.getWatchedIds()
                val order = hiddenCategoriesRepository.observeContinueWatching().value
                CategoriesSuccess(orderCategories(combined.filter { it.categoryId !in hidden }, order))
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }

        viewModelScope.launch {
            _movieState.value = try {
                // Movie and series categories are mapped to LiveCategory so all three tabs share
                // one state type; these two tabs are never reordered.
                val categories = movieRepository.getMovieCategories().map { LiveCategory(it.categoryId, it.name) }
                _movieCategories.value = categories
                val hidden = hiddenCategoriesRepository.getFavoriteIds()
                CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }

        viewModelScope.launch {
            _seriesState.value = try {
                val categories = seriesRepository.getSeriesCategories().map { LiveCategory(it.categoryId, it.name) }
                _seriesCategories.value = categories
                val hidden = hiddenCategoriesRepository.getWatchlistIds()
                CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }

        // Re-apply visibility to the cached lists whenever the hidden categories change
        viewModelScope.launch {
            // Only the TV collector re-reads the order. A change to the order alone does not
            // rebuild liveState here until the hidden set emits or updateLive runs.
            hiddenCategoriesRepository.observeSeen().collect { hidden ->
                val categories = _liveCategories.value ?: return@collect
                val order = hiddenCategoriesRepository.observeContinueWatching().value
                _liveState.value = CategoriesSuccess(
                    orderCategories(categories.filter { it.categoryId !in hidden }, order)
                )
            }
        }

        viewModelScope.launch {
            hiddenCategoriesRepository.observeFavorites().collect { hidden ->
                val categories = _movieCategories.value ?: return@collect
                _movieState.value = CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            }
        }

        viewModelScope.launch {
            hiddenCategoriesRepository.observeWatchlist().collect { hidden ->
                val categories = _seriesCategories.value ?: return@collect
                _seriesState.value = CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            }
        }
    }

    /**
     * Ids in userOrder that are absent from rawCategories, such as hidden ones, are skipped.
     * Example: raw [A, B, __custom__1] with userOrder [B, X] gives inOrder [B] and remaining [A,
     * __custom__1], and the result is [__custom__1, B, A]. An empty userOrder returns the load
     * order unchanged.
     */
    private fun orderCategories(rawCategories: List<LiveCategory>, userOrder: List<String>): List<LiveCategory> {
        if (userOrder.isEmpty()) return rawCategories

        val byId = rawCategories.associateBy { it.categoryId }

        val inOrder = userOrder.mapNotNull { byId[it] }
        val remaining = rawCategories.filter { it.categoryId !in userOrder }

        // Custom categories without a saved position go first, the rest after the ordered ones
        val (custom, nonCustom) = remaining.partition { it.categoryId?.startsWith("__custom__") == true }

        return custom + inOrder + nonCustom
    }

    fun refresh() {
        // Clearing the caches first has two effects until the new data lands: the collectors skip,
        // and the hideAll functions act on empty lists. As a result, no stale list overwrites the
        // loading states.
        _liveCategories.value = null
        _movieCategories.value = null
        _seriesCategories.value = null
        _liveState.value = CategoriesLoading
        _movieState.value = CategoriesLoading
        _seriesState.value = CategoriesLoading

        // These three loads repeat init's and run in parallel, each replacing its loading state
        // when it ends.
        viewModelScope.launch {
            _liveState.value = try {
                val combined = categoryRepository.getLiveCategories().toMutableList()
                try {
                    val myLists = customTvCategoriesRepository.categories.value
                    myLists.forEach { list ->
                        combined.add(
                            LiveCategory(
                                categoryId = list.id,
                                name = list.name
                            )
                        )
                    }
                } catch (_: Exception) { /* non-fatal */ }
                _liveCategories.value = combined

                val hidden = hiddenCategoriesRepository.getWatchedIds()
                val order = hiddenCategoriesRepository.observeContinueWatching().value
                CategoriesSuccess(orderCategories(combined.filter { it.categoryId !in hidden }, order))
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }

        viewModelScope.launch {
            _movieState.value = try {
                val categories = movieRepository.getMovieCategories().map { LiveCategory(it.categoryId, it.name) }
                _movieCategories.value = categories
                val hidden = hiddenCategoriesRepository.getFavoriteIds()
                CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }

        viewModelScope.launch {
            _seriesState.value = try {
                val categories = seriesRepository.getSeriesCategories().map { LiveCategory(it.categoryId, it.name) }
                _seriesCategories.value = categories
                val hidden = hiddenCategoriesRepository.getWatchlistIds()
                CategoriesSuccess(categories.filter { it.categoryId !in hidden })
            } catch (e: Exception) {
                CategoriesError(e.message ?: "Error al cargar categorías")
            }
        }
    }

    // The hidden categories page (its lists are liveState, movieState, seriesState): show / hide
    // all, the TV tab's custom categories and order, and one hide switch for every tab.
    fun showAll() = hiddenCategoriesRepository.clearHistory()
    fun showAllVod() = hiddenCategoriesRepository.clearFavorites()
    fun showAllSeries() = hiddenCategoriesRepository.clearWatchlist()
    /**
     * These act on the cached raw lists, hidden entries included; before a load finishes they pass
     * an empty id list.
     */
    fun hideAll() = hiddenCategoriesRepository.markAllWatched(_liveCategories.value.orEmpty().map { it.categoryId })
    fun hideAllVod() = hiddenCategoriesRepository.addToFavorites(_movieCategories.value.orEmpty().map { it.categoryId })
    fun hideAllSeries() = hiddenCategoriesRepository.addToWatchlist(_seriesCategories.value.orEmpty().map { it.categoryId })

    /** The tab is the one whose loaded list holds the category; TV when none does. */
    fun toggleHidden(category: LiveCategory) {
        // The second argument is true when the id is not yet in that tab's set, so each call flips
        // the category. The lists are checked as TV, then movie, then series, so a category held
        // by more than one goes to the first match.
        val id = category.categoryId
        val store = hiddenCategoriesRepository
        when {
            _liveCategories.value?.contains(category) == true -> store.setWatched(id, id !in store.getWatchedIds())
            _movieCategories.value?.contains(category) == true -> store.setFavorite(id, id !in store.getFavoriteIds())
            _seriesCategories.value?.contains(category) == true -> store.setInWatchlist(id, id !in store.getWatchlistIds())
            else -> store.setWatched(id, id !in store.getWatchedIds())
        }
    }

    fun createCategory(name: String) {
        // The new entry goes through updateLive, so it is filtered and ordered like a loaded one.
        // If the TV list is not loaded yet, only the repository call takes effect.
        val id = customTvCategoriesRepository.createCategory(name)
        updateLive { it + LiveCategory(id, name.trim()) }
    }

    fun renameCategory(category: LiveCategory, name: String) {
        // Only the entry with the matching id is replaced; its position and visibility then come
        // from the usual re-filter and ordering.
        customTvCategoriesRepository.renameCategory(category.categoryId, name)
        updateLive { list -> list.map { if (it.categoryId == category.categoryId) LiveCategory(it.categoryId, name) else it } }
    }

    fun deleteCategory(category: LiveCategory) {
        customTvCategoriesRepository.deleteCategory(category.categoryId)
        updateLive { list -> list.filter { it.categoryId != category.categoryId } }
    }

    /** The order is the TV tab's (the only one this model orders): a drag moves it on screen. */
    fun moveCategory(from: Int, to: Int) {
        // Indices refer to the shown list, which is already filtered and ordered, not to the raw
        // cache. Example: for shown [A, B, C] with from 0 and to 2, removeAt yields A and leaves
        // [B, C], then add puts A at 2, giving [B, C, A]. Out-of-range indices, or a state that is
        // not CategoriesSuccess, leave everything unchanged.
        val shown = (_liveState.value as? CategoriesSuccess)?.categories?.toMutableList() ?: return
        if (from !in shown.indices || to !in shown.indices) return
        shown.add(to, shown.removeAt(from))
        _liveState.value = CategoriesSuccess(shown)
    }

    /** The drag's end stores the TV order as shown; a drag on another tab leaves it as stored. */
    fun saveOrder(category: LiveCategory) {
        val shown = (_liveState.value as? CategoriesSuccess)?.categories ?: return
        // Only the shown ids are passed, in shown order, so hidden categories are left out. The
        // else branch rebuilds liveState from the cache, which drops any moves made on screen.
        if (category in shown) hiddenCategoriesRepository.markAllUnwatched(shown.map { it.categoryId }) else updateLive { it }
    }

    /**
     * Does nothing while the TV cache is null. Otherwise it stores the changed raw list and
     * rebuilds liveState the same way the load does: it drops the ids from getWatchedIds, then
     * applies orderCategories with the current order value.
     */
    private fun updateLive(change: (List<LiveCategory>) -> List<LiveCategory>) {
        val categories = change(_liveCategories.value ?: return)
        _liveCategories.value = categories
        val hidden = hiddenCategoriesRepository.getWatchedIds()
        _liveState.value = CategoriesSuccess(orderCategories(categories.filter { it.categoryId !in hidden }, hiddenCategoriesRepository.observeContinueWatching().value))
    }
}
