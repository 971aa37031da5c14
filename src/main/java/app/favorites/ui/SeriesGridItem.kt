/*
 * Builds the content of one series tile in a reorderable grid. It returns a composable lambda, and
 * the grid calls it with a flag that says whether the tile is being dragged. While dragged, the
 * tile grows and gives a haptic tick. It also works out how much of the series has been watched,
 * from the episode ids the repository returns and the per-episode state map. That fraction goes to
 * DeletablePosterCard as its progress value, which is null when nothing is watched. The drag
 * handle is attached only to unselected tiles when reordering is allowed. Clicks on a selected
 * tile are ignored, but long clicks still reach onLongClick.
 */
package app.favorites.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.model.EpisodeProgress
import app.model.Series
import app.sync.CacheStore
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.ui.reorder.reorderHandle

/** One series tile in the reorderable grid. */
fun SeriesGridItem(
    seriesItem: Series,
    statesById: Map<String, EpisodeProgress>,
    excludedIds: Set<String>,
    isSelected: Boolean,
    isReorderable: Boolean,
    onClick: (Series) -> Unit,
    onLongClick: (Series) -> Unit,
    repository: CacheStore,
): @Composable ReorderableCollectionItemScope.(isDragging: Boolean) -> Unit = { isDragging ->
    val item = seriesItem
    val itemId = item.id

    // The dragged tile is a bit larger so it reads as the one being moved
    val scale by animateFloatAsState(
        targetValue = if (isDragging) 1.12f else 1f,
        label = "scale",
    )

    // A little tick when the tile is picked up
    val haptic = LocalHapticFeedback.current
    LaunchedEffect(isDragging) {
        // The effect restarts each time isDragging changes, and this check makes the tick fire
        // only on pick-up, not on drop.
        if (isDragging) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Episode watched-fraction over the per-series state map
    val episodeIds = remember(itemId, statesById) { repository.episodeIdsOf(itemId) }
    val totalEpisodes = episodeIds.size
    val completedEpisodes = remember(episodeIds, statesById) {
        // An episode with no entry in the map, or whose isCompleted is not true, counts as not
        // completed.
        episodeIds.count { episodeId -> statesById[episodeId]?.isCompleted == true }
    }
    val watchFraction = if (itemId in excludedIds) {
        // An excluded series shows as fully watched, whatever its episode counts are.
        1f
    } else if (totalEpisodes > 0 && completedEpisodes > 0) {
        // For example, 3 completed out of 12 episodes gives 0.25.
        completedEpisodes.toFloat() / totalEpisodes.toFloat()
    } else {
        // A fraction of 0 becomes a null progress value below, so the card gets no progress value
        // at all.
        0f
    }

    // Drag to reorder only when not selected and reordering is allowed
    val handleModifier = if (isSelected || !isReorderable) {
        // A bare Modifier adds no behaviour, so a drag cannot start from this tile.
        Modifier
    } else {
        reorderHandle(Modifier)
    }

    DeletablePosterCard(
        imageUrl = item.posterUrl,
        title = item.name,
        selected = isSelected,
        subtitle = item.subtitle,
        progress = watchFraction.takeIf { it > 0f },
        cornerRadius = 8.dp,
        onClick = { if (!isSelected) onClick(item) },
        onLongClick = { onLongClick(item) },
        modifier = Modifier
            .graphicsLayer {
                // graphicsLayer scales the tile only when it is drawn, around its centre, so its
                // layout size stays the same and the neighbouring tiles do not move.
                scaleX = scale
                scaleY = scale
            }
            .then(handleModifier),
    )
}
