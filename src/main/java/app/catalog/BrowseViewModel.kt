package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.CatalogWatchlistStore
import app.sync.DataSourceProvider
import app.sync.RecordStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BrowseViewModel(
    private val repository: DataSourceProvider,
    private val hiddenCategoriesRepository: CatalogWatchlistStore,
    private val customTvCategoriesRepository: RecordStore,
) : ViewModel() {

    internal val uiState = MutableStateFlow<CategoryResult>(CategoryLoadingState.Loading)
    val uiStateFlow: StateFlow<CategoryResult> = uiState.asStateFlow()
    private val selectedItem = MutableStateFlow<Any?>(null)
    internal var refreshCount = 0
    private var loadJob: Job? = null

    init {
        viewModelScope.launch { load() }
    }

    fun load() {
        // Does nothing while an item is selected. refresh clears the selection so a later load can
        // run.
        if (selectedItem.value != null) return
        // Captures the refresh generation. onStart resets to Loading only if no refresh happened
        // since, and the collector receives it as its index.
        val token = refreshCount
        uiState.value = CategoryLoadingState.Loading
        // Only one collection runs at a time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            repository.getDataSource()
                // The TV tab leaves out the categories hidden on the hidden categories page (shown
                // again as soon as they are shown there) and puts first those in its saved order.
                .combine(hiddenCategoriesRepository.observeSeen()) { categories, hidden -> categories.filter { it.categoryId !in hidden } }
                .combine(hiddenCategoriesRepository.observeContinueWatching()) { categories, order ->
                    categories.sortedBy { order.indexOf(it.categoryId).let { i -> if (i < 0) order.size else i } }
                }
                .onStart { if (token == refreshCount) uiState.value = CategoryLoadingState.Loading }
                .collect(
                    ChannelFlowCollector(
                        kind = 0,
                        index = token,
                        owner = this@BrowseViewModel
                    )
                )
        }
    }

    /**
     * Cancels and invalidates the current load but does not start a new one. load must be called
     * afterwards.
     */
    fun refresh() {
        loadJob?.cancel()
        refreshCount++
        selectedItem.value = null
        uiState.value = CategoryLoadingState.Loading
    }
}
