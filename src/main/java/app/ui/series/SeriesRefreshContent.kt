package app.ui.series

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.catalog.SeriesUiState
import app.sync.CacheStore
import app.model.EpisodeProgress
import app.model.Series
import app.model.SeriesCategory

/**
 * Captures every argument so the Box content can forward them to SeriesList.
 */
internal class SeriesRefreshContent(private val playback: SeriesUiState,
    private val items: List<Pair<SeriesCategory, List<Series>>>,
    private val favorites: LazyListState,
    private val recentlyWatched: Set<String>,
    private val watchingLaters: Set<String>,
    private val extras: CacheStore,
    private val sheetIsOpen: Map<String, EpisodeProgress>,
    private val isRefreshing: (String, String) -> Unit,
    private val isLoading: (Series) -> Unit,
    private val cancelButtonLabel: (Series) -> Unit) {
        /**
         * Arguments are passed positionally, so their order must match the parameters of
         * SeriesList.
         */
        val content: @Composable BoxScope.() -> Unit = {
            SeriesList(playback,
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
