/*
 * Exposes a local CategoryVisibilityPrefs as a CatalogWatchlistStore. Reads are forwarded
 * unchanged, and each mutation goes through changed, which writes locally and then launches an
 * upload. uploadHiddenState snapshots six local collections and upserts them as one JSON row for
 * the session's user. applySyncResult goes the other way, handing each non-empty remote field to a
 * local mutator. Watched, favorite and watchlist ids travel as the live, vod and series hidden
 * ids. Continue-watching, recent and history lists travel as the three category orders.
 */
package app.sync

import app.auth2.SessionStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository

class SyncedHiddenCategoriesRepository(
    private val local: CategoryVisibilityPrefs,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore),
    CatalogWatchlistStore {

    // Every member delegates to the same member of the local store, which names the prefs key it
    // touches; the mutators then upload.
    override fun observeSeen(): StateFlow<Set<String>> = local.observeSeen()
    override fun observeContinueWatching(): StateFlow<List<String>> = local.observeContinueWatching()
    override fun observeFavorites(): StateFlow<Set<String>> = local.observeFavorites()
    override fun observeRecent(): StateFlow<List<String>> = local.observeRecent()
    override fun observeWatchlist(): StateFlow<Set<String>> = local.observeWatchlist()
    override fun observeHistory(): StateFlow<List<String>> = local.observeHistory()

    /**
     * Synchronous reads straight from the local store, with no remote lookup.
     */
    override fun getWatchedIds(): Set<String> = local.getWatchedIds()
    override fun getWatchlistIds(): Set<String> = local.getWatchlistIds()
    override fun getFavoriteIds(): Set<String> = local.getFavoriteIds()

    /**
     * The local write finishes on the caller's thread before the upload is queued, so observers
     * see the change even without a session or network. The lock makes concurrent uploads run one
     * at a time. Each upload reads local state when it runs rather than when it was launched, so
     * the last one to run sends the latest state.
     */
    private fun changed(write: () -> Unit) {
        write()
        scope.launch { lock.withLock { uploadHiddenState() } }
    }

    override fun markAllUnwatched(categoryIds: List<String>) = changed { local.markAllUnwatched(categoryIds) }
    override fun markAllWatched(categoryIds: List<String>) = changed { local.markAllWatched(categoryIds) }
    override fun setWatched(categoryId: String, watched: Boolean) = changed { local.setWatched(categoryId, watched) }
    override fun addToHistory(categoryIds: List<String>) = changed { local.addToHistory(categoryIds) }
    override fun clearHistory() = changed { local.clearHistory() }
    override fun removeFromHistory(categoryIds: List<String>) = changed { local.removeFromHistory(categoryIds) }
    override fun addToWatchlist(categoryIds: List<String>) = changed { local.addToWatchlist(categoryIds) }
    override fun clearWatchlist() = changed { local.clearWatchlist() }
    override fun setInWatchlist(categoryId: String, inWatchlist: Boolean) = changed { local.setInWatchlist(categoryId, inWatchlist) }
    override fun setFavorite(categoryId: String, favorite: Boolean) = changed { local.setFavorite(categoryId, favorite) }
    override fun addToFavorites(categoryIds: List<String>) = changed { local.addToFavorites(categoryIds) }
    override fun clearFavorites() = changed { local.clearFavorites() }

    suspend fun uploadHiddenState() {
        // Without a session the upload is skipped silently, and the local change stays in place.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId

        val watchedIds = local.getWatchedIds()
        val favoriteIds = local.getFavoriteIds()
        val hiddenIds = local.getWatchlistIds()
        // Ordered lists come from the current value of each StateFlow, a snapshot taken at this
        // moment.
        val seenOrder = local.observeContinueWatching().value
        val recentOrder = local.observeRecent().value
        val historyOrder = local.observeHistory().value

        val json = buildJsonObject {
            put("user_id", userId)
            // Sets are sent in their iteration order.
            put("live_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), watchedIds.toList()))
            put("vod_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), favoriteIds.toList()))
            put("series_hidden_ids", service.json.encodeToJsonElement(ListSerializer(String.serializer()), hiddenIds.toList()))
            put("live_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), seenOrder))
            put("vod_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), recentOrder))
            put("series_category_order", service.json.encodeToJsonElement(ListSerializer(String.serializer()), historyOrder))
        }

        // The whole row is sent on every change, never a diff, so the server copy matches this
        // snapshot.
        service.upsertPreferences(token, json.toString())
    }

    /**
     * Applies each non-empty remote field to local storage; empty fields leave local state unchanged.
     */
    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        // Remote values go to local directly rather than through changed, so applying a sync
        // result does not trigger another upload.
        val liveHidden = remote.liveHiddenIds
        val vodHidden = remote.vodHiddenIds
        val seriesHidden = remote.seriesHiddenIds
        val liveOrder = remote.liveCategoryOrder
        val vodOrder = remote.vodCategoryOrder
        val seriesOrder = remote.seriesCategoryOrder
        // Each non-empty list is passed whole to its mutator, and how it combines with existing
        // local entries depends on that mutator.
        if (liveHidden.isNotEmpty()) local.markAllWatched(liveHidden)
        if (vodHidden.isNotEmpty()) local.addToFavorites(vodHidden)
        if (seriesHidden.isNotEmpty()) local.addToWatchlist(seriesHidden)
        if (liveOrder.isNotEmpty()) local.markAllUnwatched(liveOrder)
        if (vodOrder.isNotEmpty()) local.removeFromHistory(vodOrder)
        if (seriesOrder.isNotEmpty()) local.addToHistory(seriesOrder)
    }
}
