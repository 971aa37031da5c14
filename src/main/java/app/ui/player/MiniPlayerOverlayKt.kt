/*
 * Draws a small floating video player over the whole screen. It starts near the bottom-right
 * corner and can be dragged. Two remembered float states hold the box's pixel offset: the box
 * reads them to place itself, and a DragGestureHandler built from the same states and the screen
 * and box sizes updates them. Tapping the box and the notice's retry both call onRestore, while
 * the close button is the only caller of onClose.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.roundToInt

@Composable
fun miniPlayerOverlay(
    player: ExoPlayer,
    channelName: String,
    onRestore: () -> Unit,
    onClose: () -> Unit,
    showChannelUnavailableNotice: Boolean,
    playerFailedSinceConnected: Boolean,
) {
    val config = LocalConfiguration.current
    val density = LocalDensity.current

    // Screen size comes from the configuration in dp and is converted to pixels so it can be
    // compared with the pixel offsets.
    val boxWidthPx = with(density) { config.screenWidthDp.dp.toPx() }
    val boxHeightPx = with(density) { config.screenHeightDp.dp.toPx() }
    val playerWidthPx = with(density) { playerWidth.toPx() }
    val playerHeightPx = with(density) { playerHeight.toPx() }
    val paddingPx = with(density) { 12.dp.toPx() }
    // Space left clear below the player at its start position, so the player begins above this
    // bottom band.
    val bottomNavHeightPx = with(density) { 100.dp.toPx() }

    // Start X puts the right edge one padding in from the screen edge. At density 1 on a
    // 400dp-wide screen that is 400 - 220 - 12 = 168 px. The state is keyed on the width, so a new
    // screen width resets the position rather than keeping an old one.
    val offsetX = remember(boxWidthPx) { mutableFloatStateOf(boxWidthPx - playerWidthPx - paddingPx) }
    // Start Y also leaves room for the 100dp band. On an 800dp-tall screen at density 1 it is 800
    // - 124 - 100 - 12 = 564 px. A new height resets it.
    val offsetY = remember(boxHeightPx) { mutableFloatStateOf(boxHeightPx - playerHeightPx - bottomNavHeightPx - paddingPx) }

    // Rebuilt whenever a size or an offset state object changes, so the handler's bounds always
    // match the current screen and box.
    val dragGestureHandler = remember(
        boxWidthPx, playerWidthPx, offsetX,
        boxHeightPx, playerHeightPx, offsetY,
    ) {
        DragGestureHandler(
            containerWidth = boxWidthPx,
            itemWidth = playerWidthPx,
            containerHeight = boxHeightPx,
            itemHeight = playerHeightPx,
            offsetX = offsetX,
            offsetY = offsetY,
        )
    }

    // Passed to clickable together with indication null, so tapping the box shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer box fills the screen and aligns content to the top start, so the offset is
    // measured from the screen's top-left corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Floating player box
        Box(
            modifier = Modifier
                .width(playerWidth)
                .height(playerHeight)
                .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
                .shadow(8.dp, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black)
                .pointerInput(dragGestureHandler, dragGestureHandler)
                // Tapping the box restores the player
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onRestore,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            VideoView(
                player,
                12f,
                -1,
                -16777216,
                0.5f,
                Modifier.fillMaxSize(),
            )

            // Drawn after the video so the notice covers it, in its compact form. It reads as rejected
            // once playback has failed since connecting.
            if (showChannelUnavailableNotice) {
                // Retry reuses onRestore, so retrying from the mini player also brings back the
                // full player.
                ChannelUnavailableNotice(
                    onRetry = onRestore,
                    modifier = Modifier.fillMaxSize(),
                    rejected = playerFailedSinceConnected,
                    compact = true,
                )
            }

            // Gradient scrim at the bottom
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
            )

            // Close button on top — only place that calls onClose
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(56.dp),
            ) {
                CloseIconComposable()
            }
        }
    }
}

/**
 * Fixed size of the mini player, also converted to pixels for its start position and the drag
 * bounds.
 */
val playerWidth = 220.dp
val playerHeight = 124.dp
