/*
 * Composable function object that draws a 20 dp menu icon. It is tinted with accentColor() when
 * selected and with white at 60% alpha otherwise.
 */
package ui.catalog

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class SortMenuIcon(
    val selected: Boolean,
    val icon: ImageVector,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val tint = if (selected) {
            accentColor()
        } else {
            Color.White.copy(alpha = 0.6f)
        }
        // contentDescription is null, so accessibility services treat this icon as decorative.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
    }
}
