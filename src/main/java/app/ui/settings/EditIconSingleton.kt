/*
 * Draws the standard filled edit icon with no content description, tinted white at 70% opacity,
 * whenever the object is invoked inside a composable.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object EditIconSingleton {
    @Composable
    operator fun invoke() {
        val cachedVector = Icons.Default.Edit
        Icon(
            imageVector = cachedVector,
            contentDescription = null,
            tint = Color.White.copy(alpha = 0.7f),
        )
    }
}
