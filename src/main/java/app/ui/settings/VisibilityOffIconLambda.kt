/*
 * A decorative visibility-off icon tinted 70% white, with no content description, for use in icon
 * slots.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val VisibilityOffIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.VisibilityOff,
        contentDescription = null,
        tint = Color.White.copy(alpha = 0.7f),
    )
}
