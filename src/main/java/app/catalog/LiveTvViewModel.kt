/*
 * Holds the channels of one selected live TV category and whether each is shown or hidden, for a
 * hidden-channels screen. Selecting a category cancels the previous load, then either reads the
 * favourites once or collects that category's channel flow. Each list is put through the stored
 * channel order and kept in currentChannels. refreshCategoryVisibility then turns currentChannels
 * and the hidden ids into a ChannelsUiState. That refresh runs after every load, every reorder and
 * every change of the hidden ids. A reorder writes the new id order to the custom-category store
 * for "__custom__" ids and to the channel-order store otherwise.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Channel
import app.model.CustomTvCategory
import app.model.LiveCategory
import app.sync.CatalogWatchlistStore
import app.sync.CategoryStore
import app.sync.ContentDao
import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import app.sync.RecordStore
import app.sync.TokenStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LiveTvViewModel(
    private val categoryRepository: DataSourceProvider,
    private val channelRepository: DataSourceFactory,
    @JvmField val hiddenChannelsRepository: ContentDao,
    private val hiddenCategoriesRepository: CatalogWatchlistStore,
    private val channelOrderRepository: CategoryStore,
    private val favoritesRepository: TokenStore,
    @JvmField val customTvCategoriesRepository: RecordStore
) : ViewModel() {

    private val _selectedCategoryId = MutableStateFlow<String?>(null)

    private val _channelsState = MutableStateFlow<List<Channel>>(emptyList())
    val channelsState: StateFlow<List<Channel>> = _channelsState.asStateFlow()

    private val _selectedCategory = MutableStateFlow<LiveCategory?>(null)
    val selectedCategory: StateFlow<LiveCategory?> = _selectedCategory.asStateFlow()

    private val _categoryVisibilityState = MutableStateFlow<ChannelsUiState>(IdleState.INSTANCE)
    val categoryVisibilityState: StateFlow<ChannelsUiState> = _categoryVisibilityState.asStateFlow()

    /**
     * The collection that fills currentChannels for the selected category. It is null for
     * favourites, which are read once, and after a reset.
     */
    private var categoryJob: Job? = null
    // The hidden-channels screen reads the list and the store directly.
    @JvmField var currentChannels: List<Channel> = emptyList()

    init {
        // A change of the hidden ids rebuilds the current category's visibility (the hidden-channels
        // page's switches) until viewModelScope is cancelled.
        // The favourites and channel-order stores offer no flow to follow.
        viewModelScope.launch {
            // Collecting a state flow delivers its current value at once, possibly while the
            // constructor is still running, so refreshCategoryVisibility must only use fields
            // declared above this block; on that first call, with no channels and an Idle state,
            // it returns without change.
            hiddenChannelsRepository.observeItems().collect { refreshCategoryVisibility() }
        }
    }

    /**
     * The store's flow is exposed as it is; loadHiddenChannels reads only its value at the moment
     * it runs.
     */
    val customCategoriesFlow: StateFlow<List<CustomTvCategory>> = customTvCategoriesRepository.categories

    /**
     * Saved ids come first in saved order, then unsaved channels in their original order; ids with
     * no matching channel are dropped. Example: channels [a, b, c] with order [c, x, a] give [c,
     * a, b].
     */
    private fun applyChannelOrder(categoryId: String?, channels: List<Channel>): List<Channel> {
        val order = channelOrderRepository.getItemsFor(categoryId)
        if (order.isEmpty()) return channels
        val channelMap = channels.associateBy { it.id }
        val ordered = order.mapNotNull { channelMap[it] }
        val remaining = channels.filter { it.id !in order.toHashSet() }
        return ordered + remaining
    }

    fun replaceChannelOrder(categoryId: String?, channels: List<Channel>) {
        // Custom categories keep their order in their own store, and this branch leaves
        // currentChannels and the visibility state unchanged.
        if (categoryId?.startsWith("__custom__") == true) {
            customTvCategoriesRepository.reorderChannels(categoryId, channels.map { it.id })
            return
        }
        channelOrderRepository.replaceItems(categoryId, channels.map { it.id })
        currentChannels = channels
        refreshCategoryVisibility()
    }

    private fun refreshCategoryVisibility() {
        // Keeps Idle while a newly selected category has produced no channels yet; once a success
        // was shown, an empty list is published as an empty success.
        if (currentChannels.isEmpty() && _categoryVisibilityState.value is IdleState) return
        // A channel is visible exactly when its id is absent from the store's current hidden set.
        val hiddenIds = hiddenChannelsRepository.observeItems().value
        _categoryVisibilityState.value = ChannelsSuccess2(
            ArrayList(currentChannels.map { channel -> ChannelVisibility(channel, channel.id !in hiddenIds) })
        )
    }

    fun resetCategoryState() {
        // Cancelling before clearing stops a pending emission from refilling currentChannels after
        // the reset.
        categoryJob?.cancel()
        categoryJob = null
        currentChannels = emptyList()
        _selectedCategoryId.value = null
        _selectedCategory.value = null
        _channelsState.value = emptyList()
        _categoryVisibilityState.value = IdleState.INSTANCE
        viewModelScope.launch {
            categoryRepository.getLiveCategories()
        }
    }

    fun selectCategory(category: LiveCategory) {
        val categoryId = category.categoryId
        // Choosing the category that is already selected keeps its loaded channels and running
        // collection.
        if (_selectedCategory.value?.categoryId == categoryId) return

        _selectedCategory.value = category
        currentChannels = emptyList()
        _categoryVisibilityState.value = IdleState.INSTANCE
        // The old collection is cancelled before a new one starts, so only the new category writes
        // currentChannels.
        categoryJob?.cancel()

        // Favourites are read once, ordered under the "__favorites__" key, and not followed
        // afterwards.
        val isFavorites = categoryId == "__favorites__"
        if (isFavorites) {
            categoryJob = null
            currentChannels = applyChannelOrder("__favorites__", favoritesRepository.getFavorites())
            refreshCategoryVisibility()
            return
        }

        // The custom and regular branches load the same way, by collecting getSourceByName for the
        // category id.
        val isCustom = categoryId?.startsWith("__custom__") == true
        if (isCustom) {
            categoryJob = viewModelScope.launch {
                channelRepository.getSourceByName(category.categoryId).collect { channels ->
                    currentChannels = applyChannelOrder(categoryId, channels)
                    refreshCategoryVisibility()
                }
            }
            return
        }

        categoryJob = viewModelScope.launch {
            channelRepository.getSourceByName(category.categoryId).collect { channels ->
                currentChannels = applyChannelOrder(categoryId, channels)
                refreshCategoryVisibility()
            }
        }
    }

    // The hidden-channels page: its category chips, the selected category and its channels' visibility.
    private val _channelsFlow = MutableStateFlow<List<LiveCategory>>(emptyList())
    val channelsFlow: StateFlow<List<LiveCategory>> = _channelsFlow.asStateFlow()
    val currentCategoryFlow: StateFlow<LiveCategory?> get() = selectedCategory
    val hiddenChannelsFlow: StateFlow<ChannelsUiState> get() = categoryVisibilityState

    /** Loads the provider's live categories and the custom ones, and selects the first when none is. */
    fun loadHiddenChannels() {
        viewModelScope.launch {
            // Custom categories are converted from a snapshot and appended after the provider's
            // categories; ones created later appear only on another call.
            val custom = customTvCategoriesRepository.categories.value.map { LiveCategory(it.id, it.name) }
            _channelsFlow.value = categoryRepository.getLiveCategories() + custom
            // Only the first load auto-selects; an existing selection is kept.
            if (_selectedCategory.value == null) _channelsFlow.value.firstOrNull()?.let(::selectCategory)
        }
    }

    /** The category picker's choice, by id, among the page's categories. */
    fun selectCategory(categoryId: String) {
        // Ids not among the loaded categories are ignored, so loadHiddenChannels must have filled
        // the list first.
        _channelsFlow.value.firstOrNull { it.categoryId == categoryId }?.let { selectCategory(it) }
    }

    fun createCustomCategory(name: String): String = customTvCategoriesRepository.createCategory(name)

    /** Puts the channel first in the selected category's order. */
    fun moveChannelToTop(channel: Channel) {
        // Example: with channels [a, b, c], moving c gives [c, a, b]; any copy of c already in the
        // list is dropped first.
        replaceChannelOrder(_selectedCategory.value?.categoryId, listOf(channel) + currentChannels.filter { it.id != channel.id })
    }
}
