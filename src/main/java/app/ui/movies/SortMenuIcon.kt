/*
 * Draws a 20 dp sort-menu icon that is tinted with MovieAccent when selected and with white at 60
 * percent opacity otherwise.
 */
package app.ui.movies

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class SortMenuIcon(
    private val selected: Boolean,
    private val icon: ImageVector,
) {
    @Composable
    operator fun invoke() {
        val tint = if (selected) MovieAccent else Color.White.copy(alpha = 0.6f)
        // A null contentDescription means accessibility services skip the icon.
        Icon(imageVector = icon, contentDescription = null,
            modifier = Modifier.size(20.dp), tint = tint)
    }
}
