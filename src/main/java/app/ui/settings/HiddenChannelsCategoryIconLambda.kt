/*
 * Implements a composable function type as a singleton, so this object can be passed wherever a
 * @Composable () -> Unit slot is expected.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Icono de categoría de la pantalla de canales ocultos. */
internal object HiddenChannelsCategoryIconLambda : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(Icons.Default.Category, contentDescription = null, tint = Color.White.copy(alpha = 0.7f))
    }
}
