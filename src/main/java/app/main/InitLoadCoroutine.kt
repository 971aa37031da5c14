/*
 * Runs the first-load sequence in a fixed order. It passes the loaded catalog state to the
 * callback, wires playback and navigation through activityBridge, loads account status and
 * refreshes categories. It then resets the live TV category state, clears the item list and resets
 * the catalog view models, and refreshes watch progress. sessionState is set to true last.
 * Observers therefore see true only after every earlier call has returned, and an exception from
 * any step leaves it unchanged.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.catalog.AccountStatusViewModel
import app.catalog.CategoriesViewModel
import app.catalog.CategorySeriesViewModel
import app.catalog.ChannelRepository
import app.catalog.ChannelsViewModel
import app.catalog.HomeViewModel
import app.catalog.LiveTvViewModel
import app.catalog.SeriesViewModel
import app.catalog.BrowseViewModel
import app.catalog.WatchProgressViewModel
import app.sync.ProviderSyncRepository
import app.sync.CatalogHolder
import app.sync.PlaylistRouter
import app.ui.player.LivePlayback
import app.ui.settings.loadCatalogState

private suspend fun initLoadCoroutine(
    callback: (Any?) -> Unit,
    catalogHolder: CatalogHolder,
    syncRepository: ProviderSyncRepository,
    accountStatusViewModel: AccountStatusViewModel,
    categoriesViewModel: CategoriesViewModel,
    liveTvViewModel: LiveTvViewModel,
    watchProgressViewModel: WatchProgressViewModel,
    livePlayback: LivePlayback,
    playlistRouter: PlaylistRouter,
    channelsViewModel: ChannelsViewModel,
    browseViewModel: BrowseViewModel,
    loadingState: MutableState<Boolean>,
    items: SnapshotStateList<Any>,
    channelRepository: ChannelRepository,
    categorySeriesViewModel: CategorySeriesViewModel,
    homeViewModel: HomeViewModel,
    seriesViewModel: SeriesViewModel,
    sessionState: MutableState<Boolean>,
) {
    // The callback receives the loadCatalogState result before any view model is touched. It is
    // typed Any? here, so the callback must know the concrete type.
    callback(loadCatalogState(catalogHolder, syncRepository))
    activityBridge(livePlayback, playlistRouter, channelsViewModel, browseViewModel, loadingState)
    accountStatusViewModel.loadState()
    categoriesViewModel.refresh()
    liveTvViewModel.resetCategoryState()
    // The list is cleared after the category and live TV resets.
    clearAndReset(items, channelRepository, categorySeriesViewModel, homeViewModel, seriesViewModel)
    watchProgressViewModel.refreshProgress()
    // This marks the session as started only after watch progress has been refreshed.
    sessionState.value = true
}
