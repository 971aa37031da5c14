package app.catalog

import kotlinx.coroutines.delay

private class GenreRefreshTask(private val viewModel: DiscoverViewModel, private val key: String) {
    suspend fun refreshPage() {
        // Appends the next discover page for key in the selected tab.
        viewModel.searchPage(key, viewModel.mutableState.value.selectedTab, viewModel.discoverPage + 1, true)
    }

    suspend fun refreshFirstPage() {
        viewModel.searchPage(key, viewModel.mutableState.value.selectedTab, 1, false)
    }

    suspend fun refreshAfterDelay() {
        // Waits 350 ms, then reloads page 1 and replaces results.
        delay(350)
        viewModel.searchPage(key, viewModel.mutableState.value.selectedTab, 1, false)
    }
}
