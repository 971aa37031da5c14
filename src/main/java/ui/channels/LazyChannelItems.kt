/*
 * Three composables each draw one entry of a lazy list or grid, chosen by index from the given
 * list. The channel cell and cast route row derive selected and favourite flags by comparing ids.
 * They also bind the caller's callbacks to that entry in remembered lambdas, while the series row
 * hands its flags straight to the poster card.
 */
package ui.channels

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cast.CastController
import app.model.Channel2
import app.model.Series
import app.ui.channels.CatalogViewModel
import app.ui.player.CastRouteItem
import app.ui.player.castRouteRow
import app.ui.player.selectTracks
import app.ui.series.SeriesPosterCardHolder

/** Channel grid cell. */
object LazyChannelItems {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        items: List<Channel2>,
        selectedChannel: Channel2?,
        favoriteIds: Set<String>,
        labels: Map<String, String>,
        onClick: (Channel2) -> Unit,
        onMove: (Channel2) -> Unit,
        onExtra: (Channel2, Boolean) -> Unit,
    ) {
        // index must be within items; an out-of-range index throws.
        val item = items[index]
        // Compares ids rather than instances, so a different Channel2 object with the same id
        // still shows as selected.
        val selected = item.id == selectedChannel?.id
        val favorite = item.id in favoriteIds
        val hasLabel = item.id in labels
        // Reuses the same bound lambda across recompositions until item or onClick changes.
        val onClickLambda = remember(item, onClick) { { onClick(item) } }
        val onMoveLambda = remember(item, onMove) { { onMove(item) } }
        // favoriteIds is a key because the lambda reads it when invoked; without it, a lambda
        // built from an older set would pass a stale favourite flag to onExtra.
        val onExtraLambda = remember(item, onExtra, favoriteIds) { { onExtra(item, item.id in favoriteIds) } }
        TvChannelGridItem(
            channel = item,
            favoriteTint = favorite,
            selected = selected,
            onClick = onClickLambda,
            onMoveToFavorite = onMoveLambda,
            onExtra = onExtraLambda,
            hasLabel = hasLabel,
        )
    }
}

/** Route list row followed by a divider. */
object CastRouteItems {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        items: List<CastRouteItem>,
        context: Context,
        controller: CastController,
        selectedRoute: MutableState<String?>,
        pendingState: MutableState<*>,
        statusState: MutableState<*>,
        visibleState: MutableState<*>,
    ) {
        val item = items[index]
        // Reading selectedRoute.value here makes each row recompose when that shared state
        // changes.
        val isSelected = selectedRoute.value == item.routeId
        // A click hands this row's item, the list scope, the controller and the four shared states
        // to selectTracks.
        val onClick = remember(item, context, scope, controller) {
            {
                selectTracks(
                    item,
                    context,
                    scope,
                    controller,
                    selectedRoute,
                    pendingState,
                    statusState,
                    visibleState,
                )
            }
        }
        castRouteRow(item, isSelected, onClick)
        HorizontalDivider()
    }
}

/** Series list row. */
object SeriesGridItems {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        items: List<Series>,
        selectedIds: Set<String>,
        favoriteIds: Set<String>,
        viewModel: CatalogViewModel,
        labels: Map<String, String>,
        onClick: (Series) -> Unit,
        onLongClick: (Series) -> Unit,
    ) {
        val item = items[index]
        SeriesPosterCardHolder(
            item,
            item.id in selectedIds,
            item.id in favoriteIds,
            viewModel,
            labels,
            onClick,
            onLongClick,
        )
    }
}
