package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Semi-transparent white visibility-off icon. */
val HiddenCategoriesIconContent: @Composable () -> Unit = {
    Icon(Icons.Default.VisibilityOff, null, tint = Color.White.copy(alpha = 0.7f))
}
