/*
 * Draws an unfold icon that uses activeColor while expanded.value is true and white at 70 percent
 * opacity otherwise. Reading that state in invoke recomposes the icon whenever the state flips.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class UnfoldIconContent(private val expanded: MutableState<Boolean>, private val activeColor: Color) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(imageVector = Icons.Default.UnfoldMore, contentDescription = null, tint = if (expanded.value) activeColor else Color.White.copy(alpha = 0.7f),)
    }
}
