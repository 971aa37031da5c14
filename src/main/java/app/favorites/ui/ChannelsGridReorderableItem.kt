/*
 * Draws one favourite-channel tile for a reorderable grid: a square logo with the name below it.
 * The tile grows and gives haptic feedback while dragged, and it is tinted when it is the playing
 * channel. While selected, it shows a dark overlay with a delete button, and taps on the tile
 * itself are ignored.
 */
package app.favorites.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.roundedCorners
import app.model.Channel
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.ui.reorder.reorderHandle
import coil.compose.AsyncImage

@Composable
fun ReorderableCollectionItemScope.ChannelsGridReorderableItem(
    channel: Channel,
    selectedChannelId: String?,
    isDragging: Boolean,
    isSelected: Boolean,
    selectionEnabled: Boolean,
    onItemClick: (Channel) -> Unit,
    onItemLongClick: (Channel) -> Unit,
) {
    // Playing state comes from comparing ids, separately from isSelected; a null selectedChannelId
    // never matches.
    val isPlaying = channel.id == selectedChannelId
    // Animates to 1.12 while dragged and back to 1 on drop, instead of jumping between sizes.
    val scale = animateFloatAsState(if (isDragging) 1.12f else 1f, label = "scale")
    val haptic = LocalHapticFeedback.current
    // Keyed on isDragging, so the effect reruns on every change, but feedback fires only when
    // dragging starts, not on drop.
    LaunchedEffect(isDragging) {
        if (isDragging) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    // The modifier order matters. The scale applies to the whole tile including its padding. The
    // outer 4dp sits outside the highlight, and the inner 4dp insets the content inside it.
    Column(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
            }
            .padding(4.dp)
            // Highlights the channel that is currently playing
            .then(
                if (isPlaying) {
                    // The clip comes before the background so the 15% tint has rounded corners.
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(highlightColor().copy(alpha = 0.15f))
                } else {
                    // A plain Modifier leaves the chain unchanged for channels that are not
                    // playing.
                    Modifier
                }
            )
            .then(if (!isSelected && selectionEnabled) reorderHandle(Modifier) else Modifier)
            .clickable { if (!isSelected) onItemClick(channel) }
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks the selection overlay on top of the logo.
        Box {
            // The Fit scale keeps the whole logo visible inside the square, without cropping.
            AsyncImage(
                model = channel.logoUrl,
                contentDescription = channel.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .roundedCorners(8.dp),
                contentScale = ContentScale.Fit,
            )
            // The overlay repeats the logo's width, aspect ratio and corners so that it covers the
            // logo exactly.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .roundedCorners(8.dp)
                        .background(Color.Black.copy(alpha = 0.7f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // This delete button is the only caller of onItemLongClick here; the tile
                    // itself has no long-press gesture.
                    IconButton(onClick = { onItemLongClick(channel) }) {
                        Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
        // The spacer separates the logo from the name.
        Spacer(Modifier.height(4.dp))
        // Long names are cut to one ellipsized line so that every tile keeps the same height.
        Text(
            text = channel.name,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
