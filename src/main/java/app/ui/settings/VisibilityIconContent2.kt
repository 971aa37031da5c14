/*
 * Draws the filled visibility icon in white at 70% opacity, with a null content description so
 * accessibility services treat it as decorative.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object VisibilityIconContent2 {
    @Composable
    fun Content() {
        Icon(
            Icons.Default.Visibility,
            contentDescription = null,
            tint = Color.White.copy(alpha = 0.7f)
        )
    }
}
