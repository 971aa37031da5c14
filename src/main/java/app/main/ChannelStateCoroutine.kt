/*
 * Switches the main tab from TV to a fallback tab. It does this only when the active provider is
 * an M3U source whose fetched catalog holds movies or series.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.model.SourceType
import app.sync.CatalogHolder
import app.sync.M3uCatalogProvider
import app.ui.main.MainTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun channelStateCoroutine(
    catalogHolder: CatalogHolder,
    catalogProvider: M3uCatalogProvider,
    tabState: MutableState<MainTab>,
    fallbackState: MutableState<MainTab>,
) {
    val p = catalogHolder.getActiveProvider() ?: return
    if (p.sourceType != SourceType.M3U) return
    // The fetch runs on the IO dispatcher. A null catalog, or one with only live content, leaves
    // the tab unchanged.
    val cat = withContext(Dispatchers.IO) { catalogProvider.fetchCatalog() }
    if (cat != null && (cat.movies.isNotEmpty() || cat.series.isNotEmpty())) {
        // Only a TV tab is replaced, so a user already on another tab stays there.
        if (tabState.value == MainTab.TV) tabState.value = fallbackState.value
    }
}
