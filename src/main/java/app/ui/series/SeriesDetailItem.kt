/*
 * Renders the player area of a series detail list item, picking expanded or collapsed content by
 * isExpanded, which is fixed at construction. invoke reads the current SeriesDetailUiState to find
 * the first season's first episode, that season's number and all episodes across seasons. It
 * passes these, with the stored collaborators, to navigator's play and resume calls. Both branches
 * pair controller.toggleFavorite with flipping expandedState, and the collapsed branch can also
 * set pendingState.
 */
package app.ui.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.catalog.SeriesDetailUiState
import app.catalog.WatchProgressViewModel
import app.model.Series

import app.sync.LocalStore
import app.sync.StateHolder
import app.sync.CacheStore2
import app.sync.CacheStore

class SeriesDetailItem(
    private val isExpanded: Boolean,
    private val controller: WatchProgressViewModel,
    private val season: Series,
    private val detailState: State<SeriesDetailUiState>,
    private val expandedState: MutableState<Boolean>,
    private val showDetails: Boolean,
    private val listener: CacheStore2,
    private val episode: Series,
    private val navigator: StateHolder,
    private val selectedSeason: Series,
    private val showHeader: Boolean,
    private val onRetry: () -> Unit,
    private val repository: CacheStore,
    private val onSelect: (Int, Int) -> Unit,
    private val actions: LocalStore,
    private val pendingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // Null when the detail, its seasons or the first season's episodes are null or empty.
        val initialEpisode =
            detailState.value.detail?.seasons?.firstOrNull()?.episodes?.firstOrNull()
        // Falls back to 1 when there is no detail or no season.
        val initialSeasonNumber =
            detailState.value.detail?.seasons?.firstOrNull()?.number ?: 1
        // Holds the episodes of every season in season order, or an empty list when detail or
        // seasons are null.
        val episodes = detailState.value.detail?.seasons
            ?.flatMap { it.episodes }
            ?: emptyList()
        if (isExpanded) {
            ExpandedPlayerContent(
                expandedState.value,
                {
                    // detailState.value is read when the callback runs, so the latest detail is
                    // passed rather than the one seen at composition.
                    controller.toggleFavorite(season, detailState.value.detail)
                    expandedState.value = !expandedState.value
                },
                showDetails,
                {
                    navigator.openDetails(showDetails, listener, episode, selectedSeason, detailState.value.detail)
                },
                showHeader,
                onRetry,
            )
        } else {
            CollapsedPlayerContent(
                expandedState.value,
                showDetails,
                {
                    controller.toggleFavorite(season, detailState.value.detail)
                    expandedState.value = !expandedState.value
                },
                {
                    // Unlike the toggle callbacks, this passes initialEpisode, initialSeasonNumber
                    // and episodes as they stood at the last composition.
                    navigator.play(
                        initialEpisode,
                        initialSeasonNumber,
                        episodes,
                        showDetails,
                        listener,
                        episode,
                        controller,
                        repository,
                        onSelect,
                    )
                },
                {
                    navigator.resume(
                        showDetails,
                        episodes,
                        listener,
                        episode,
                        actions,
                        selectedSeason,
                        controller,
                        repository,
                    )
                },
                { pendingState.value = true },
            )
        }
    }
}
