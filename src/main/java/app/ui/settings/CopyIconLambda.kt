/*
 * Draws a filled copy icon with no content description, tinted from a shared boolean state that
 * the owner flips.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.player.getTealAccent

internal class CopyIconLambda(
    private val highlightState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading value here subscribes this composable to the state, so a write elsewhere
        // recolors the icon on the next recomposition.
        val isHighlighted = highlightState.value
        val iconTint = if (isHighlighted) getTealAccent() else Color.White.copy(alpha = 0.7f)

        Icon(
            imageVector = Icons.Filled.ContentCopy,
            contentDescription = null,
            tint = iconTint
        )
    }
}
