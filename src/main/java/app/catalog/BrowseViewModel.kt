package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CustomTvCategory
import app.model.LiveCategory
import app.sync.CatalogWatchlistStore
import app.sync.DataSourceProvider
import app.sync.RecordStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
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
            // The TV tab lists the stored custom categories with the provider's (ChannelOrderingSuspend): those hidden on
            // the hidden categories page are left out (shown again as soon as they are shown there), and its saved order
            // applies.
            combine(
                repository.getDataSource(),
                customTvCategoriesRepository.categories,
                hiddenCategoriesRepository.observeSeen(),
                hiddenCategoriesRepository.observeContinueWatching(),
                ChannelOrderingSuspend(5, 0, null) as suspend (List<LiveCategory>, List<CustomTvCategory>, Set<String>, List<String>) -> List<LiveCategory>,
            )
                .onStart { if (token == refreshCount) uiState.value = CategoryLoadingState.Loading }
                // A provider that can't be read (e.g. one that refuses this device) gives the error state the tab shows.
                .catch { if (token == refreshCount) uiState.value = CategoriesErrorResult() }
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
