/*
 * Fixed colours shared by the catalogue screens, several under two names with the same value, such
 * as background and screenBackground.
 */
package ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colours of the library screens: dark backgrounds, light text and dimmed icons. */
object AppTheme {
    val background = Color(0xFF0E0E14)
    val screenBackground = Color(0xFF0E0E14)
    val cardBackground = Color(0xFF1C1C24)
    val summaryCardColor = Color(0xFF1C1C24)
    val posterBackground = Color(0xFF2A2A34)
    val posterPlaceholder = Color(0xFF2A2A34)
    val posterPlaceholderTint = Color.White.copy(alpha = 0.35f)
    val textSecondary = Color.White.copy(alpha = 0.6f)
    val mutedWhite = Color.White.copy(alpha = 0.7f)

    /**
     * Marked composable, yet it returns the same constant tint on every call.
     */
    @Composable
    fun iconTint(): Color = Color.White.copy(alpha = 0.45f)
}
