package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Channel2
import app.model.EpgEntry
import app.model.LiveCategory
import app.network3.IptvRepository
import fenravia.RedirectConfigStore
import app.sync.CatalogWatchlistStore
import app.sync.CategoryStore
import app.sync.ContentDao
import app.sync.DataSourceFactory
import app.sync.ItemStore
import app.sync.RecordStore
import app.sync.TokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import ui.channels.ChannelLoadCoroutine

class ChannelsViewModel(
    internal val repository: DataSourceFactory,
    private val favoritesRepository: TokenStore,
    private val epgScheduleRepository: ItemStore,
    private val channelOrderRepository: CategoryStore,
    private val hiddenChannelsRepository: ContentDao,
    internal val hiddenCategoriesRepository: CatalogWatchlistStore,
    private val customTvCategoriesRepository: RecordStore
) : ViewModel() {

    internal val _categories = MutableStateFlow<CatalogState>(LoadingState)
    val channelsStateFlow = _categories.asStateFlow()

    private val _selectedCategory = MutableStateFlow<LiveCategory?>(null)
    val selectedCategoryFlow = _selectedCategory.asStateFlow()

    private val _channels = MutableStateFlow<List<Channel2>>(emptyList())
    val channels = _channels.asStateFlow()

    private val _favoriteIds = MutableStateFlow<Set<String>>(emptySet())
    val favoriteIds = _favoriteIds.asStateFlow()

    // Canal seleccionado para reproducir en el reproductor embebido
    private val _currentChannel = MutableStateFlow<Channel2?>(null)
    val pendingChannelFlow = _currentChannel.asStateFlow()

    /**
     * Schedule entries are kept sorted by start time from construction onward.
     */
    private val _scheduleEntries = MutableStateFlow(
        epgScheduleRepository.loadSchedules().sortedBy { it.second.startTimestamp }
    )
    val scheduleEntries = _scheduleEntries.asStateFlow()

    val customCategories = customTvCategoriesRepository.categories

    // Lista de todos los canales cargados en memoria
    private var allChannelsCache: List<Channel2>? = null
    // The source's full list, favourites included, kept once loaded for the lookups by id
    internal var sourceChannels: List<Channel2>? = null

    internal var favoriteChannels: List<Channel2> = emptyList()

    // Canal a seleccionar cuando se publique la próxima lista
    var pendingChannel: String? = null
    internal var requestId: Int = 0
    private var currentLoadJob: Job? = null
    // The TV tab's category model, reloaded together with the channels on refresh
    private var browseViewModel: BrowseViewModel? = null

    companion object {
        /**
         * Reordena la lista aplicando el orden guardado por el usuario.
         * Los ítems sin posición guardada quedan al final en su orden original de API.
         */
        private fun applyChannelOrder(
            repository: CategoryStore,
            items: List<Channel2>,
            categoryId: String?
        ): List<Channel2> {
            // A null category has no saved order, so the list comes back unchanged.
            if (categoryId == null) return items
            val order = repository.getItemsFor(categoryId)
            if (order.isEmpty()) return items
            // Example: items [a,b,c,d] with saved order [c,x,a] give [c,a,b,d]. Saved ids with no
            // matching item, like x, are skipped. Unsaved items keep their incoming order at the
            // end.
            val byId = items.associateBy { it.id }
            val ordered = order.mapNotNull { byId[it] }
            val remaining = items.filter { it.id !in order.toSet() }
            return ordered + remaining
        }
    }

    init {
        // Favourites load synchronously. The two preloads run in separate coroutines, so either
        // may finish first.
        refreshFavoriteIds()
        // Cargar canales en segundo plano sin bloquear nada
        viewModelScope.launch { preloadAllChannels() }
        viewModelScope.launch { preloadCategories() }
    }

    /**
     * Carga las categorías en background UNA sola vez al arrancar la app.
     * Así cuando el usuario entra en la pestaña TV ya están listas.
     */
    private suspend fun preloadCategories() {
        runCatching { repository.getLiveCategories() }
            .onSuccess { categoryResult ->
                // Actualizar el estado de categorías sin tocar la categoría seleccionada
                if (_categories.value is LoadingState) {
                    _categories.value = CategoriesSuccess(categoryResult)
                }
            }
            .onFailure {
                if (_categories.value is LoadingState) {
                    _categories.value = LoadEmpty("Error al cargar categorías")
                }
            }
    }

    /**
     * Carga TODOS los canales de todas las categorías en background UNA sola vez al arrancar la app.
     * Con eso al abrir la pestaña Todo la carga es instantánea.
     */
    private suspend fun preloadAllChannels() {
        runCatching { repository.getSourceByName(null).first() }
            .onSuccess { result ->
                val favs = favoritesRepository.getFavorites()
                // Favourites are removed from the all-channels list, so they do not show up twice.
                val filtered = result.filter { ch -> favs.none { it.id == ch.id } }
                val ordered = applyChannelOrder(channelOrderRepository, filtered, "__all_channels__")
                allChannelsCache = ordered
                // Si el usuario ya está en la pestaña Todo cuando llega la carga, actualizar UI
                if (_selectedCategory.value?.categoryId == "__all_channels__") {
                    publishChannels(ordered)
                }
            }
            .onFailure { /* fallo silencioso - se recargará al seleccionar la pestaña */ }
    }

    /** Joins the tab's category model and runs the active source's one-time warm-up. */
    fun start(browseViewModel: BrowseViewModel, repository: IptvRepository) {
        this.browseViewModel = browseViewModel
        viewModelScope.launch { repository.loadActive() }
    }

    fun refresh() {
        // BrowseViewModel.refresh only invalidates its load, so the categories are loaded here.
        browseViewModel?.load()
        // Clearing the cache makes the all-channels tab fetch again instead of reusing the
        // preload.
        allChannelsCache = null
        refreshFavoriteIds()
        val categoryId = _selectedCategory.value?.categoryId
        // With no category selected, nothing is fetched. Only the Loading state is restored.
        if (categoryId == null) {
            _categories.value = LoadingState
            return
        }
        selectCategory(categoryId)
    }

    fun reset() {
        currentLoadJob?.cancel()
        requestId += 1
        _selectedCategory.value = null
        _currentChannel.value = null
        _categories.value = LoadingState
        favoriteChannels = emptyList()
        allChannelsCache = null
        sourceChannels = null
        pendingChannel = null
        refreshFavoriteIds()
        _scheduleEntries.value = epgScheduleRepository.loadSchedules()
            .sortedBy { it.second.startTimestamp }
    }

    fun onCategorySelected(category: LiveCategory) {
        val categoryId = category.categoryId
        // Selecting the current category again does nothing. reloadSelectedCategory calls
        // selectCategory directly so it can skip this check.
        if (_selectedCategory.value?.categoryId == categoryId) return

        _selectedCategory.value = category
        _currentChannel.value = null
        selectCategory(categoryId)
    }

    /**
     * Selecciona un canal para reproducir en el reproductor embebido.
     */
    fun playChannel(channel: Channel2) {
        _currentChannel.value = channel
    }

    fun toggleFavorite(channel: Channel2) {
        val id = channel.id
        if (favoritesRepository.isFavorite(id)) {
            favoritesRepository.removeFavorite(id)
        } else {
            favoritesRepository.addFavorite(channel)
        }
        refreshFavoriteIds()
        // The favourites tab shows the repository list, so it is rebuilt after every toggle.
        if (_selectedCategory.value?.categoryId == "__favorites__") {
            loadFavorites()
        }
    }

    fun moveFavorite(fromIndex: Int, toIndex: Int) {
        val list = favoritesRepository.getFavorites().toMutableList()
        // Out-of-range indices are ignored. toIndex counts positions after removal. Example:
        // [a,b,c] with a move from 0 to 2 gives [b,c,a].
        if (fromIndex < 0 || fromIndex >= list.size) return
        if (toIndex < 0 || toIndex >= list.size) return

        val item = list.removeAt(fromIndex)
        list.add(toIndex, item)
        favoritesRepository.saveFavoriteOrder(list)

        refreshFavorites()
    }

    /** Moves a channel in the favourites or, otherwise, in the selected custom category. */
    fun moveChannel(fromIndex: Int, toIndex: Int, isFavorites: Boolean) {
        if (isFavorites) return moveFavorite(fromIndex, toIndex)
        val categoryId = _selectedCategory.value?.categoryId ?: return
        val ids = (_categories.value as? ChannelsSuccess)?.channels?.map { it.id }?.toMutableList() ?: return
        if (fromIndex !in ids.indices || toIndex !in ids.indices) return
        ids.add(toIndex, ids.removeAt(fromIndex))
        customTvCategoriesRepository.reorderChannels(categoryId, ids)
        selectCategory(categoryId)
    }

    /** Mueve el canal al inicio de la lista y recarga. */
    fun moveChannelToTop(channel: Channel2, isFavorites: Boolean) {
        if (!isFavorites) {
            val index = (_categories.value as? ChannelsSuccess)?.channels?.indexOfFirst { it.id == channel.id } ?: return
            if (index > 0) moveChannel(index, 0, false)
            return
        }
        val list = favoritesRepository.getFavorites().toMutableList()
        val index = list.indexOfFirst { it.id == channel.id }
        // -1 means not found and 0 means already first. Neither case writes anything.
        if (index <= 0) return
        val item = list.removeAt(index)
        list.add(0, item)
        favoritesRepository.saveFavoriteOrder(list)
        refreshFavorites()
    }

    private fun refreshFavoriteIds() {
        val favorites = favoritesRepository.getFavorites()
        _favoriteIds.value = favorites.map { it.id }.toSet()
        _channels.value = favorites
    }

    fun refreshFavorites() {
        val favorites = favoritesRepository.getFavorites()
        _channels.value = favorites
        _favoriteIds.value = favorites.map { it.id }.toSet()
        if (_selectedCategory.value?.categoryId == "__favorites__") {
            publishChannels(favorites)
        }
    }

    fun upsertSchedule(channel: Channel2, entry: EpgEntry) {
        val updated = _scheduleEntries.value.toMutableList()
        // An entry is keyed by channel id plus start timestamp. A match is replaced, otherwise the
        // entry is appended. The list stays sorted by start time and is saved after every change.
        val index = updated.indexOfFirst {
            it.first.id == channel.id && it.second.startTimestamp == entry.startTimestamp
        }
        if (index >= 0) {
            updated[index] = channel to entry
        } else {
            updated.add(channel to entry)
        }
        val sorted = updated.sortedBy { it.second.startTimestamp }
        _scheduleEntries.value = sorted
        epgScheduleRepository.saveSchedules(sorted)
    }

    fun removeSchedule(channel: Channel2, entry: EpgEntry) {
        // This uses the same key as upsertSchedule, so it removes every entry for that channel at
        // that start time.
        val updated = _scheduleEntries.value.filterNot {
            it.first.id == channel.id && it.second.startTimestamp == entry.startTimestamp
        }
        val sorted = updated.sortedBy { it.second.startTimestamp }
        _scheduleEntries.value = sorted
        epgScheduleRepository.saveSchedules(sorted)
    }

    // Añadir canal o eliminarlo de una categoría personalizada
    fun setChannelInCategory(categoryId: String, channel: Channel2, include: Boolean) {
        if (include) {
            customTvCategoriesRepository.addChannel(categoryId, channel)
        } else {
            customTvCategoriesRepository.removeChannel(categoryId, channel.id)
        }
    }

    fun createCategoryWithChannel(name: String, channel: Channel2) {
        setChannelInCategory(customTvCategoriesRepository.createCategory(name), channel, true)
    }

    /** Channels of a category, for the anti-ads redirect picker. */
    suspend fun loadChannels(category: LiveCategory): List<Channel2> = when {
        category.categoryId == "__favorites__" -> favoritesRepository.getFavorites()
        category.categoryId.startsWith("__custom__") ->
            customTvCategoriesRepository.categories.value.firstOrNull { it.id == category.categoryId }?.channels.orEmpty()
        else -> ChannelLoadCoroutine(this, 0)(category.categoryId) as List<Channel2>
    }

    /** The source's channel with this id, or null; the anti-ads redirects name their target by id. */
    suspend fun loadCategory(id: String): Channel2? =
        withContext(Dispatchers.IO, PlaylistFetchLambda(this, 1, id)) as Channel2?

    /** The stream URL of the channel this one's anti-ads redirect points at, or null without one. */
    suspend fun resolveFenraViaStreamUrl(channel: Channel2, store: RedirectConfigStore): String? =
        store.prefs.getString(RedirectConfigStore.redirectKey(channel.id), null)?.let { loadCategory(it) }?.streamUrl

    /** Each enabled redirect's channel id with its target channel's name; unknown targets are left out. */
    suspend fun fenraViaBadges(store: RedirectConfigStore): Map<String, String> =
        store.loadRedirects().mapNotNull { (id, targetId) -> loadCategory(targetId)?.let { id to it.name } }.toMap()

    /** Other channels of the source whose name holds this channel's name, in any category. */
    suspend fun alternativeChannels(channel: Channel2): List<Channel2> =
        runCatching { repository.search(channel.name, "", Int.MAX_VALUE, 0).data }
            .getOrDefault(emptyList())
            .filter { it.id != channel.id }

    /** Leaving the player goes back to the last channel's category, or to none. */
    fun onPlayerClosed(channel: Channel2?) {
        if (channel != null && channel.categoryId.isNotBlank()) {
            onCategorySelected(LiveCategory(channel.categoryId, channel.category))
        } else {
            _selectedCategory.value = null
        }
    }

    // Quita los canales que el usuario ha ocultado
    internal fun filterVisible(items: List<Channel2>): List<Channel2> {
        val hiddenIds = hiddenChannelsRepository.observeItems().value
        // When no channel is hidden, the same list instance is returned without filtering.
        if (hiddenIds.isEmpty()) return items
        return items.filter { it.id !in hiddenIds }
    }

    // Publica la lista filtrando los canales ocultos y aplica el canal pendiente.
    private fun publishChannels(items: List<Channel2>) {
        val visible = filterVisible(items)
        _channels.value = items
        // The result is Empty when nothing came in at all, and Error when everything is hidden.
        // Otherwise it is Success with only the visible channels. Note that _channels still gets
        // the unfiltered list.
        _categories.value = when {
            items.isEmpty() -> FavoritesEmpty
            visible.isEmpty() -> LoadEmpty(
                "Todos tus canales favoritos est\u00e1n ocultos.",
                "Puedes mostrarlos desde Ajustes \u2192 Canales ocultos."
            )
            else -> ChannelsSuccess(visible)
        }
        // A pending channel is matched only against visible channels, so a hidden one is never
        // auto-selected.
        applyPendingChannel(visible)
    }

    // Si hay un canal pendiente y está en la lista, lo selecciona (una sola vez)
    internal fun applyPendingChannel(items: List<Channel2>) {
        val pending = pendingChannel ?: return
        // The pending id is cleared before the lookup, so it is used for one publish only, even if
        // it is not found.
        pendingChannel = null
        val found = items.firstOrNull { it.id == pending }
        if (found != null) _currentChannel.value = found
    }

    private fun loadFavorites() {
        favoriteChannels = emptyList()
        val favorites = favoritesRepository.getFavorites()
        if (favorites.isNotEmpty() && favorites.any { it.epgChannelId.isBlank() }) {
            viewModelScope.launch {
                val epgResults = favorites.mapNotNull { favorite ->
                    val epgId = favorite.epgChannelId ?: return@mapNotNull null
                    repository.getNowAndNextEpg(epgId).mapNotNull { it }
                }
                if (epgResults.any { it.lastOrNull() != null }) {
                    _scheduleEntries.value = epgResults.mapNotNull { it.firstOrNull() }
                        .sortedBy { it.second.startTimestamp }
                }
            }
        }
        publishChannels(favorites)
    }

    private fun selectCategory(categoryId: String?) {
        // Bumping the counter before launching lets each job keep its own number and publish only
        // while it is still the latest. Cancelling alone would not stop a job whose result is
        // already in hand. reset() bumps it too, so late results are dropped.
        val currentRequest = ++requestId
        currentLoadJob?.cancel()
        if (categoryId == "__favorites__") {
            loadFavorites()
            return
        }

        // Pestaña "Todo": usar caché si el preload ya terminó, sino cargar ahora
        if (categoryId == "__all_channels__") {
            _categories.value = LoadingState
            currentLoadJob = viewModelScope.launch {
                // The cached list is already favourite-free and ordered, so it is published as is.
                val result = allChannelsCache ?: run {
                    // Si por algún motivo el preload no cargó nada, cargar ahora
                    runCatching { repository.getSourceByName(null).first() }
                        .getOrElse { exception ->
                            if (requestId == currentRequest) {
                                _categories.value = LoadEmpty(exception.message ?: "Error al cargar canales")
                            }
                            return@launch
                        }
                        .let { result ->
                            val favs = favoritesRepository.getFavorites()
                            val filtered = result.filter { ch -> favs.none { it.id == ch.id } }
                            val ordered = applyChannelOrder(channelOrderRepository, filtered, "__all_channels__")
                            allChannelsCache = ordered
                            ordered
                        }
                }
                if (requestId == currentRequest) publishChannels(result)
            }
            return
        }

        // Categoría personalizada: cargar los canales desde la API usando la categoría base
        if (categoryId != null && categoryId.startsWith("__custom__")) {
            _categories.value = LoadingState
            currentLoadJob = viewModelScope.launch {
                val custom = customTvCategoriesRepository.categories.value
                    .firstOrNull { it.id == categoryId }
                // A custom category keeps its own channels and names no base category.
                val baseCatId: String? = null
                // With a base category, only that category is fetched. Without one, the source's
                // full list is fetched and filtered instead.
                val channels = if (baseCatId != null) {
                    runCatching { repository.getSourceByName(baseCatId).first() }
                        .getOrElse { exception ->
                            if (requestId == currentRequest) {
                                _categories.value = LoadEmpty(exception.message ?: "Error al cargar")
                            }
                            return@launch
                        }
                } else {
                    // Si no hay base, filtrar sobre la lista completa de la fuente
                    runCatching { repository.getSourceByName(null).first() }
                        .getOrElse { exception ->
                            if (requestId == currentRequest) {
                                _categories.value = LoadEmpty(exception.message ?: "Error al cargar")
                            }
                            return@launch
                        }
                }
                if (requestId == currentRequest) {
                    // Filtrar solo los canales que están en la categoría personalizada
                    val customIds = custom?.channels?.map { it.id } ?: emptyList()
                    // If the custom category has no channel ids, the whole base list is shown
                    // unfiltered. Otherwise its channels come in the category's own order.
                    val filtered = if (customIds.isEmpty()) channels
                                   else channels.filter { it.id in customIds }.sortedBy { customIds.indexOf(it.id) }
                    publishChannels(filtered)
                }
            }
            return
        }

        _categories.value = LoadingState
        currentLoadJob = viewModelScope.launch {
            fetchCategory(categoryId)
                .onSuccess { result ->
                    if (requestId == currentRequest) {
                        val ordered = applyChannelOrder(channelOrderRepository, result, categoryId)
                        publishChannels(ordered)
                    }
                }
                .onFailure { exception ->
                    if (requestId == currentRequest) {
                        _categories.value = LoadEmpty(exception.message ?: "Error al cargar canales")
                    }
                }
        }
    }

    private suspend fun fetchCategory(categoryId: String?) =
        withContext(Dispatchers.IO) {
            runCatching { repository.getSourceByName(categoryId).first() }
        }
}
