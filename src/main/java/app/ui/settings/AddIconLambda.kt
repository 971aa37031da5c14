/*
 * Defines a composable object that draws the filled Add icon with no content description, tinted
 * white at 70% opacity.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Add icon tinted in semi-transparent white.
 */
object AddIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Add, null, tint = Color.White.copy(alpha = 0.7f))
    }
}
