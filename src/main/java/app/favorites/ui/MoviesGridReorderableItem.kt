/*
 * Renders one favourite movie as a TV-style card in a reorderable grid. It scales up and triggers
 * haptic feedback while dragged, and it shows watch progress.
 */
package app.favorites.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.model.Movie
import app.model.MovieProgress
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.ui.reorder.reorderHandle

@Composable
fun ReorderableCollectionItemScope.MoviesGridReorderableItem(
    item: Movie,
    progress: MovieProgress?,
    isDragging: Boolean,
    isSelected: Boolean,
    selectionEnabled: Boolean,
    onItemClick: (Movie) -> Unit,
    onItemLongClick: (Movie) -> Unit,
) {
    // The card animates to 1.12 while dragged and back to 1 when dropped.
    val scale = animateFloatAsState(if (isDragging) 1.12f else 1f, label = "scale")
    val haptic = LocalHapticFeedback.current
    // Feedback fires only when isDragging turns true, not when the card is dropped.
    LaunchedEffect(isDragging) {
        if (isDragging) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // The progress bar shows only for started or completed movies: progressMs 0 and not completed
    // gives null (no bar), completed gives 1f whatever the stored fraction, otherwise the stored
    // fraction. Taps are ignored while selected, but a long click always reaches onItemLongClick.
    ContentMovieCardTv(
        imageUrl = item.posterUrl,
        title = item.name,
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
            }
            // The drag handle is only active outside the selected state
            .then(if (!isSelected && selectionEnabled) reorderHandle(Modifier) else Modifier),
        isSelected = isSelected,
        secondaryText = item.group,
        progressFraction = progress?.takeIf { it.progressMs > 0 || it.isCompleted }
            ?.let { if (it.isCompleted) 1f else it.progressFraction },
        cornerRadius = 8.dp,
        onClick = { if (!isSelected) onItemClick(item) },
        onLongClick = { onItemLongClick(item) },
    )
}
