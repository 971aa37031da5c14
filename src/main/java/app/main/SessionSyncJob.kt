/*
 * Reacts to the active flag and the two shared states by syncing or tearing down the session. When
 * active and shouldSync is false, it reloads cloud data, progress and providers, then resets every
 * catalog view model and raises isLoading. When inactive but wasActive is set, it resets the same
 * view models with false flags, rebuilds the discover state and clears the local stores. The steps
 * run in order, and every suspend call is awaited except the final rawData launch.
 */
package app.main

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.catalog.AccountStatusViewModel
import app.catalog.BrowseViewModel
import app.catalog.CategoriesViewModel
import app.catalog.CategorySeriesViewModel
import app.catalog.ChannelsViewModel
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.GenresUiState
import app.catalog.LiveTvViewModel
import app.catalog.MovieDetailViewModel
import app.catalog.SeriesViewModel
import app.catalog.SeriesViewModel2
import app.catalog.SortOrder
import app.catalog.WatchProgressViewModel
import app.core.AppScope
import app.network3.DnsCache
import app.providers.syncProviders
import app.sync.CacheStore
import app.sync.CacheStore2
import app.sync.CatalogHolder
import app.sync.CatalogLocalStore
import app.sync.ChannelRepository
import app.sync.PlaylistRouter
import app.sync.ProviderSyncRepository
import app.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.channels.MediaCacheTask
import androidx.lifecycle.viewModelScope

internal class SessionSyncJob(
    private val isActive: Boolean,
    private val prefs: SharedPreferences,
    private val syncRepo: SyncManager,
    private val cacheManager: WatchProgressViewModel,
    private val onSynced: (Any?) -> Unit,
    private val session: CatalogHolder,
    private val request: ProviderSyncRepository,
    private val sessionTimer: PlaylistRouter,
    private val onCompleted: suspend () -> Unit,
    private val feed: ChannelsViewModel,
    private val listController: BrowseViewModel,
    private val filters: SeriesViewModel2,
    private val tabs: CategorySeriesViewModel,
    private val searchState: MovieDetailViewModel,
    private val dataStore: SeriesViewModel,
    private val bookmarks: AccountStatusViewModel,
    private val notifications: CategoriesViewModel,
    private val loader: LiveTvViewModel,
    private val scope: CoroutineScope,
    private val movieList: DiscoverViewModel,
    private val historyCache: CacheStore,
    private val favorites: CatalogLocalStore,
    private val recents: CacheStore2,
    private val shouldSync: MutableState<Boolean>,
    private val settings: ChannelRepository,
    private val isLoading: MutableState<Boolean>,
    private val wasActive: MutableState<Boolean>,
    private val context: Context,
    private val appScope: AppScope,
    private val analytics: DnsCache
) {
    suspend fun run() {
        // Neither branch writes shouldSync or wasActive, so whether this work repeats depends on
        // whoever owns those states.
        if (isActive && !shouldSync.value) {
            // One-time resync, remembered in the preferences
            if (!prefs.getBoolean("synced_for_version_1.46.0", false)) {
                prefs.edit().putBoolean("synced_for_version_1.46.0", true).apply()
                withContext(Dispatchers.IO) {
                    settings.refresh()
                }
            }
            syncRepo.reloadFromCloud()
            cacheManager.refreshProgress()
            withContext(Dispatchers.IO) { session.clearFilters() }
            // Whatever syncProviders returns, including null, goes to onSynced unchanged.
            onSynced(syncProviders(session, request))
            sessionTimer.clearExpired(600_000L)
            // onCompleted is a suspend call, so the view model resets below wait until it returns.
            onCompleted()
            feed.reset()
            listController.refresh()
            listController.load()
            // Passing true here and false in the inactive branch is the only difference between
            // the two resets of filters and tabs.
            filters.resetAll(true)
            tabs.clearAndReload(true)
            searchState.reset()
            dataStore.reset()
            bookmarks.loadState()
            notifications.refresh()
            loader.resetCategoryState()
            // isLoading is raised only after all resets. rawData is launched in the given scope
            // without waiting, so run can return before it finishes.
            isLoading.value = true
            scope.launch { syncRepo.rawData() }
        }
        // This branch handles the switch from active to inactive.
        if (!isActive && wasActive.value) {
            feed.reset()
            listController.refresh()
            filters.resetAll(false)
            tabs.clearAndReload(false)
            searchState.reset()
            dataStore.reset()
            // The pending genre and search jobs are cancelled and cleared, and paging returns to
            // page 1 with no loaded or pending items. Then the tab, sort and query defaults are
            // restored and a fresh GenresUiState replaces the old one.
            movieList.genreJob?.cancel()
            movieList.genreJob = null
            movieList.searchJob?.cancel()
            movieList.searchJob = null
            movieList.discoverPage = 1
            movieList.genrePage = 1
            movieList.loadedCount = 0
            movieList.pendingRequests = 0
            movieList.genreId = null
            movieList.previousTab = GenresTab.MOVIES
            movieList.sortOrder = SortOrder.YEAR_DESC
            movieList.selectedTab = GenresTab.MOVIES
            movieList.query = null
            movieList.initialized = false
            movieList.mutableState.value = GenresUiState()
            // Genre loading is relaunched in the view model's own scope, so it is not tied to this
            // job's coroutine.
            movieList.viewModelScope.launch { movieList.loadGenresForCurrentTab() }
            notifications.refresh()
            loader.resetCategoryState()
            PlaylistRouter.clearAll(sessionTimer)
            historyCache.clear()
            favorites.clear()
            recents.clear()
            // MediaCacheTask runs on the IO dispatcher, and run waits for it to finish before
            // returning.
            withContext(Dispatchers.IO) {
                MediaCacheTask(context, appScope, analytics, syncRepo).execute()
            }
        }
    }
}
