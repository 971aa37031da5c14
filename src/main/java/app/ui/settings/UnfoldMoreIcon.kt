/*
 * Draws an unfold-more icon whose tint follows a caller-owned selected flag.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.player.getTealAccent

class UnfoldMoreIcon(val selected: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val unfoldMore = Icons.Default.UnfoldMore
        // When selected, the icon uses the teal accent, and otherwise white at 70% alpha. Reading
        // the flag makes the icon recompose whenever it changes.
        Icon(imageVector = unfoldMore, contentDescription = null, tint = if (selected.value) getTealAccent() else Color.White.copy(alpha = 0.7f))
    }
}
