/*
 * Starts search refreshes for a fixed key on the currently selected tab: the next page, page one,
 * or page one after a 350 ms pause.
 */
package app.catalog

import kotlinx.coroutines.delay

internal class GenreRefreshTask(private val viewModel: DiscoverViewModel, private val key: String) {
    suspend fun refreshPage() {
        viewModel.searchRefresh(key, viewModel.mutableState.value.selectedTab, viewModel.searchPage + 1, true)
    }

    suspend fun refreshFirstPage() {
        viewModel.searchRefresh(key, viewModel.mutableState.value.selectedTab, 1, false)
    }

    suspend fun refreshAfterDelay() {
        delay(350)
        viewModel.searchRefresh(key, viewModel.mutableState.value.selectedTab, 1, false)
    }
}
