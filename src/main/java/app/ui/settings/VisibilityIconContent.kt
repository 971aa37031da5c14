/*
 * Draws the visibility icon in white at 70 percent opacity with no content description, so
 * accessibility services treat it as decorative.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * As a stateless object, one shared instance serves every caller.
 */
internal object VisibilityIconContent : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(imageVector = Icons.Default.Visibility, contentDescription = null, tint = Color.White.copy(alpha = 0.7f))
    }
}
