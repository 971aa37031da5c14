package app.sync

import app.auth2.SessionStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository

/**
 * Every local change here is written first and then the full snapshot is pushed to the remote
 * preferences. The watchlist, continue-watching and favorite sets are the hidden live, VOD and
 * series ids. The seen, recent and history lists are the live, VOD and series category orders.
 */
class SyncedHiddenCategoriesRepository(
    private val local: CategoryVisibilityPrefs,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore),
    CatalogWatchlistStore {

    override fun observeWatchlist(): StateFlow<Set<String>> = local.hiddenLiveIdsFlow
    override fun observeContinueWatching(): StateFlow<Set<String>> = local.hiddenVodIdsFlow
    override fun observeFavorites(): StateFlow<Set<String>> = local.hiddenSeriesIdsFlow

    override fun getWatchlistIds(): Set<String> = local.getWatchlistIds()
    override fun getContinueWatchingIds(): Set<String> = local.getContinueWatchingIds()
    override fun getFavoriteIds(): Set<String> = local.getFavoriteIds()

    override fun observeSeen(): StateFlow<List<String>> = local.liveCategoryOrderFlow
    override fun observeRecent(): StateFlow<List<String>> = local.vodCategoryOrderFlow

    override fun observeHistory(): StateFlow<List<String>> = local.seriesCategoryOrderFlow

    /**
     * Each mutator writes locally before launching the upload, so the uploaded snapshot already
     * includes this change. The upload runs in the background, and the caller neither waits for it
     * nor sees whether it succeeded.
     */
    override fun addToWatchlist(ids: List<String>) {
        local.addToWatchlist(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun removeFromWatchlist(ids: List<String>) {
        local.removeFromWatchlist(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun addToHistory(ids: List<String>) {
        local.addToHistory(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun removeFromHistory(ids: List<String>) {
        local.removeFromHistory(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun setFavorite(categoryId: String, favorite: Boolean) {
        local.setFavorite(categoryId, favorite)
        scope.launch { uploadHiddenState() }
    }

    override fun clearWatchlist() {
        local.clearWatchlist()
        scope.launch { uploadHiddenState() }
    }

    override fun clearHistory() {
        local.clearHistory()
        scope.launch { uploadHiddenState() }
    }

    override fun clearFavorites() {
        local.clearFavorites()
        scope.launch { uploadHiddenState() }
    }

    override fun setHidden(categoryId: String, hidden: Boolean) {
        local.setHidden(categoryId, hidden)
        scope.launch { uploadHiddenState() }
    }

    override fun markAllWatched(ids: List<String>) {
        local.markAllWatched(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun markAllUnwatched(ids: List<String>) {
        local.markAllUnwatched(ids)
        scope.launch { uploadHiddenState() }
    }

    override fun setWatched(categoryId: String, watched: Boolean) {
        local.setWatched(categoryId, watched)
        scope.launch { uploadHiddenState() }
    }

    /**
     * Sends every hidden set and every order list in one upsert, not a diff. Without a session
     * this returns before reading anything, and the change stays local only.
     */
    suspend fun uploadHiddenState() {
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId

        // These three hold the hidden live, VOD and series ids, in that order, matching the keys
        // used below.
        val watchedIds = local.getWatchlistIds()
        val favoriteIds = local.getContinueWatchingIds()
        val hiddenIds = local.getFavoriteIds()
        val seenOrder = local.liveCategoryOrderFlow.value
        val recentOrder = local.vodCategoryOrderFlow.value
        val historyOrder = local.seriesCategoryOrderFlow.value

        val json = buildJsonObject {
            put("user_id", userId)
            // Sets are turned into lists for encoding, and their order carries no meaning. The
            // three category order lists are sent exactly as stored.
            put("live_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), watchedIds.toList()))
            put("vod_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), favoriteIds.toList()))
            put("series_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), hiddenIds.toList()))
            put("live_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), seenOrder))
            put("vod_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), recentOrder))
            put("series_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), historyOrder))
        }

        service.upsertPreferences(token, json.toString())
    }

    /**
     * Applies each non-empty remote field to local storage; empty fields leave local state unchanged.
     */
    override suspend fun applyRemoteUpdate(remote: RemoteUserPreferences) {
        // Each field is applied only when non-empty. An empty remote list therefore never clears
        // or replaces what is stored locally.
        val liveHidden = remote.liveHiddenIds
        val vodHidden = remote.vodHiddenIds
        val seriesHidden = remote.seriesHiddenIds
        val liveOrder = remote.liveCategoryOrder
        val vodOrder = remote.vodCategoryOrder
        val seriesOrder = remote.seriesCategoryOrder
        if (liveHidden.isNotEmpty()) local.addToWatchlist(liveHidden)
        if (vodHidden.isNotEmpty()) local.markAllWatched(vodHidden)
        if (seriesHidden.isNotEmpty()) local.addToHistory(seriesHidden)
        if (liveOrder.isNotEmpty()) local.markAllUnwatched(liveOrder)
        if (vodOrder.isNotEmpty()) local.removeFromWatchlist(vodOrder)
        if (seriesOrder.isNotEmpty()) local.removeFromHistory(seriesOrder)
    }
}
