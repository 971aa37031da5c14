/*
 * Renders one availability alert as a 2:3 poster tile that enlarges and gives a long-press haptic
 * while selected, and passes the alert to onClick when tapped.
 */
package ui.catalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.model.AvailabilityAlert
import app.ui.reorder.j0
import ui.reorder.dragHandle

class AvisoItemContent(
    private val item: AvailabilityAlert,
    private val onClick: ValueCallback,
) {
    @Composable
    operator fun invoke(scope: j0, selected: Boolean) {
        val haptics = LocalHapticFeedback.current
        // The scale animates toward 1.12 while selected and back to 1 otherwise, so the tile grows
        // smoothly instead of jumping.
        val scale by animateFloatAsState(if (selected) 1.12f else 1f, label = "scale")
        // Keyed on selected, so the haptic fires once each time selection turns on, not on every
        // recomposition.
        LaunchedEffect(selected) {
            if (selected) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        // The whole modifier chain, with aspect ratio, animated scale and click handler, is
        // wrapped by dragHandle together with scope.
        AvisoPoster(
            title = item.title,
            posterUrl = item.posterUrl,
            modifier = dragHandle(
                scope,
                Modifier
                    .aspectRatio(2f / 3f)
                    .graphicsLayer { scaleX = scale; scaleY = scale }
                    .clickable { onClick(item) }
            )
        )
    }
}
