/*
 * Draws the 20dp leading icon of a sort menu entry, tinted TealAccent when selected and 60% white
 * otherwise.
 */
package ui.genres

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class SortMenuItemContent(
    val selected: Boolean,
    val icon: ImageVector
) {
    @Composable
    operator fun invoke() {
        // A null contentDescription leaves the icon without a spoken label, so accessibility
        // services rely on the item's text.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (selected) TealAccent else Color.White.copy(alpha = 0.6f)
        )
    }
}
