package app.ui.series

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.catalog.SeriesUiState
import app.sync.CacheStore

/**
 * Captures every argument so the Box content can forward them to seriesList.
 */
internal class SeriesRefreshContent(private val playback: SeriesUiState,
    private val items: List<Any?>,
    private val favorites: LazyListState,
    private val recentlyWatched: Set<Any>,
    private val watchingLaters: Set<Any>,
    private val extras: CacheStore,
    private val sheetIsOpen: Map<Long, Long>,
    private val isRefreshing: Function2<Any, Any, Unit>,
    private val isLoading: (Any?) -> Unit,
    private val cancelButtonLabel: (Any?) -> Unit) {
        /**
         * Arguments are passed positionally, so their order must match the parameters of
         * seriesList.
         */
        val content: @Composable BoxScope.() -> Unit = {
            seriesList(playback,
            items,
            favorites,
            recentlyWatched,
            watchingLaters,
            extras,
            sheetIsOpen,
            isRefreshing,
            isLoading,
            cancelButtonLabel)
   }
}
