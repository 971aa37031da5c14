/*
 * Keeps six id collections in one private SharedPreferences file: a hidden-id set and an order
 * list each for live, VOD and series categories. Each collection is mirrored in a MutableStateFlow
 * that is loaded once at construction. Every write first stores the joined string with apply() and
 * then replaces the flow value, so observers see the new collection at once. Each
 * CatalogWatchlistStore method maps onto exactly one of these collections, as noted at that
 * method.
 */
package app.sync

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CategoryVisibilityPrefs(context: Context) : CatalogWatchlistStore {
    private val prefs = context.getSharedPreferences("radiovision_hidden_categories", Context.MODE_PRIVATE)

    /**
     * This block runs before the flows below are built, because Kotlin runs initializers in
     * declaration order, so the VOD and series order flows load the already cleared values. The
     * flag is written in the same edit, so the reset happens only once per preferences file.
     */
    init {
        // One-time reset of the stored VOD and series category order
        if (!prefs.getBoolean("migration_vod_series_order_reset_v1", false)) {
            prefs.edit()
                .remove("vod_category_order")
                .remove("series_category_order")
                .putBoolean("migration_vod_series_order_reset_v1", true)
                .apply()
        }
    }

    private val _hiddenLiveIds = MutableStateFlow(loadIdSet("hidden_live_ids"))
    private val hiddenLiveIds = _hiddenLiveIds.asStateFlow()
    /**
     * This is a read-only view of the hidden live ids. The observe methods below expose, in turn,
     * the live order, the hidden VOD ids, the VOD order, the hidden series ids and the series
     * order.
     */
    override fun observeSeen(): StateFlow<Set<String>> = hiddenLiveIds

    private val _liveCategoryOrder = MutableStateFlow(loadIdList("live_category_order"))
    private val liveCategoryOrder = _liveCategoryOrder.asStateFlow()
    /**
     * This is the saved live category order.
     */
    override fun observeContinueWatching(): StateFlow<List<String>> = liveCategoryOrder

    private val _hiddenVodIds = MutableStateFlow(loadIdSet("hidden_vod_ids"))
    private val hiddenVodIds = _hiddenVodIds.asStateFlow()
    /**
     * This is the set of hidden VOD category ids.
     */
    override fun observeFavorites(): StateFlow<Set<String>> = hiddenVodIds

    private val _vodCategoryOrder = MutableStateFlow(loadIdList("vod_category_order"))
    private val vodCategoryOrder = _vodCategoryOrder.asStateFlow()
    /**
     * This is the saved VOD category order.
     */
    override fun observeRecent(): StateFlow<List<String>> = vodCategoryOrder

    private val _hiddenSeriesIds = MutableStateFlow(loadIdSet("hidden_series_ids"))
    private val hiddenSeriesIds = _hiddenSeriesIds.asStateFlow()
    /**
     * This is the set of hidden series category ids.
     */
    override fun observeWatchlist(): StateFlow<Set<String>> = hiddenSeriesIds

    private val _seriesCategoryOrder = MutableStateFlow(loadIdList("series_category_order"))
    private val seriesCategoryOrder = _seriesCategoryOrder.asStateFlow()
    /**
     * This is the saved series category order.
     */
    override fun observeHistory(): StateFlow<List<String>> = seriesCategoryOrder

    // Ids are stored as one string joined by "|||"
    private fun loadIdSet(key: String): Set<String> {
        val raw = prefs.getString(key, "").orEmpty()
        // A missing or blank value gives an empty set. Otherwise "a|||b" splits into a and b, so
        // an id that contains the separator itself would load back as several ids.
        return if (raw.isBlank()) emptySet() else raw.split("|||").toSet()
    }

    private fun loadIdList(key: String): List<String> {
        val raw = prefs.getString(key, "").orEmpty()
        // Unlike loadIdSet, this keeps both the stored order and any duplicates.
        return if (raw.isBlank()) emptyList() else raw.split("|||")
    }

    private fun saveIdSet(key: String, ids: Set<String>, state: MutableStateFlow<Set<String>>) {
        // An empty set joins to a blank value, which loadIdSet reads back as an empty set.
        prefs.edit().putString(key, ids.joinToString("|||")).apply()
        state.value = ids
    }

    /**
     * Replaces the whole live category order with the given list, keeping its order and
     * duplicates.
     */
    override fun markAllUnwatched(categoryIds: List<String>) {
        prefs.edit().putString("live_category_order", categoryIds.joinToString("|||")).apply()
        _liveCategoryOrder.value = categoryIds
    }

    /**
     * Replaces the hidden live set rather than merging into it; duplicates in the list collapse
     * into one id.
     */
    override fun markAllWatched(categoryIds: List<String>) = saveIdSet("hidden_live_ids", categoryIds.toSet(), _hiddenLiveIds)

    override fun setWatched(categoryId: String, watched: Boolean) {
        // Copies the current set so the flow's value is never changed in place, then adds or
        // removes one live id.
        val next = _hiddenLiveIds.value.toMutableSet()
        if (watched) next.add(categoryId) else next.remove(categoryId)
        saveIdSet("hidden_live_ids", next, _hiddenLiveIds)
    }

    override fun getWatchedIds(): Set<String> = _hiddenLiveIds.value

    /**
     * Replaces the whole series category order.
     */
    override fun addToHistory(categoryIds: List<String>) {
        prefs.edit().putString("series_category_order", categoryIds.joinToString("|||")).apply()
        _seriesCategoryOrder.value = categoryIds
    }

    /**
     * Empties the hidden live id set.
     */
    override fun clearHistory() {
        saveIdSet("hidden_live_ids", emptySet(), _hiddenLiveIds)
    }

    /**
     * Replaces the whole VOD category order.
     */
    override fun removeFromHistory(categoryIds: List<String>) {
        prefs.edit().putString("vod_category_order", categoryIds.joinToString("|||")).apply()
        _vodCategoryOrder.value = categoryIds
    }

    /**
     * Replaces the hidden series set with the given ids.
     */
    override fun addToWatchlist(categoryIds: List<String>) = saveIdSet("hidden_series_ids", categoryIds.toSet(), _hiddenSeriesIds)

    override fun clearWatchlist() = saveIdSet("hidden_series_ids", emptySet(), _hiddenSeriesIds)

    /**
     * Adds or removes one hidden series id on a copy of the current set.
     */
    override fun setInWatchlist(categoryId: String, inWatchlist: Boolean) {
        val next = _hiddenSeriesIds.value.toMutableSet()
        if (inWatchlist) next.add(categoryId) else next.remove(categoryId)
        saveIdSet("hidden_series_ids", next, _hiddenSeriesIds)
    }

    override fun getWatchlistIds(): Set<String> = _hiddenSeriesIds.value

    /**
     * Adds or removes one hidden VOD id on a copy of the current set.
     */
    override fun setFavorite(categoryId: String, favorite: Boolean) {
        val next = _hiddenVodIds.value.toMutableSet()
        if (favorite) next.add(categoryId) else next.remove(categoryId)
        saveIdSet("hidden_vod_ids", next, _hiddenVodIds)
    }

    override fun getFavoriteIds(): Set<String> = _hiddenVodIds.value

    /**
     * Replaces the hidden VOD set with the given ids.
     */
    override fun addToFavorites(categoryIds: List<String>) = saveIdSet("hidden_vod_ids", categoryIds.toSet(), _hiddenVodIds)

    /**
     * Empties the hidden VOD id set.
     */
    override fun clearFavorites() = saveIdSet("hidden_vod_ids", emptySet(), _hiddenVodIds)
}
