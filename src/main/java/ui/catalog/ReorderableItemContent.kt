/*
 * Draws one poster tile in a reorderable catalog grid. The host calls invoke with the drag scope
 * and whether this tile is being dragged. A drag raises the tile slightly and gives one haptic
 * pulse. The whole card reports taps by index, and only a selected tile can be dragged after a
 * long press. A small delete badge on top reports removal by the same index. The image comes from
 * a URL, with a fallback icon when the URL is blank.
 */
package ui.catalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import sh.calvin.reorderable.ReorderableCollectionItemScope
import com.dortedor.lovercast.R

/**
 * Holds the data for one tile. The callbacks take index rather than an item, so the caller must
 * map it back to its own list. If index is not refreshed after a move, taps report the old
 * position.
 */
private class ReorderableItemContent(
        private val selected: Boolean,
        private val onClick: (Int) -> Unit,
        private val index: Int,
        private val imageUrl: String,
        private val placeholderIcon: ImageVector,
        private val onRemove: (Int) -> Unit,
) : ItemContent {
        /**
         * Called on every recomposition with the current drag flag. The animation and effect below
         * react to changes in that flag, not to the tile's data.
         */
        @Composable
        override fun invoke(scope: ReorderableCollectionItemScope, isDragging: Boolean) {
                // Animates toward 1.08 while dragging and back to 1 on release. For a 100dp by
                // 150dp tile, the peak drawn size is 108dp by 162dp.
                val scale by animateFloatAsState(if (isDragging) 1.08f else 1f, label = "scale")
                val haptic = LocalHapticFeedback.current
                // Keyed on isDragging, so it runs again on each change of the flag. The check
                // below makes it buzz only when a drag starts, not when it ends.
                LaunchedEffect(isDragging) {
                        if (isDragging)
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }
                Box(
                        modifier =
                                Modifier.aspectRatio(2f / 3f)
                                        .graphicsLayer {
                                                // Scaling in the graphics layer changes only how the
                                                // tile is drawn. Its laid-out size stays the same,
                                                // so neighbouring tiles do not shift while the tile
                                                // grows.
                                                scaleX = scale
                                                scaleY = scale
                                        }
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(AppTheme.summaryCardColor)
                                        .then(
                                                // Only the reorderable state attaches the drag handle
                                                if (selected)
                                                        with(scope) {
                                                                // This uses the reorderable scope, so the handle
                                                                // binds to the list that supplied it. It must stay
                                                                // inside with(scope) for that reason.
                                                                Modifier.longPressDraggableHandle()
                                                        }
                                                else Modifier
                                        )
                                        .clickable { onClick(index) },
                        contentAlignment = Alignment.Center,
                ) {
                        // Fills and crops to the 2:3 box, so the corner clip from the parent also
                        // rounds the picture.
                        AsyncImage(
                                model = imageUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                        )
                        // Drawn after the image, so the icon sits on top of whatever the image
                        // area shows when there is no URL.
                        if (imageUrl.isBlank()) {
                                Icon(
                                        imageVector = placeholderIcon,
                                        contentDescription = null,
                                        modifier = Modifier.size(28.dp),
                                        tint = AppTheme.mutedWhite
                                )
                        }
                        // Declared last among the children, so it draws above the image and the
                        // placeholder. Its own clickable sits inside the card, so a tap here
                        // reports removal instead of a plain click.
                        Box(
                                modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(4.dp)
                                        .size(28.dp)
                                        .clip(CircleShape)
                                        .background(Color.Black.copy(alpha = 0.55f))
                                        .clickable { onRemove(index) },
                                contentAlignment = Alignment.Center,
                        ) {
                                // Unlike the decorative image and placeholder, this icon has a
                                // content description. That lets the remove action be announced.
                                Icon(
                                        imageVector = Icons.Filled.Delete,
                                        contentDescription = stringResource(R.string.clist_cd_remove_from_list),
                                        modifier = Modifier.size(16.dp),
                                        tint = Color.White,
                                )
                        }
                }
        }
}
