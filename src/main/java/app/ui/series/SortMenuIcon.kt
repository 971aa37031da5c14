/*
 * Draws a 20 dp sort-menu icon tinted SeriesAccent when selected and white at 60% alpha otherwise.
 */
package app.ui.series

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Archivo: SeriesCategoryScreen.kt

class SortMenuIcon(val selected: Boolean, val icon: ImageVector) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val accent = if (selected) SeriesAccent else Color.White.copy(alpha = 0.6f)
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = accent)
    }
}
