/*
 * Pairs a view mode with the label and icon shown for its tab.
 */
package app.ui.player

import androidx.compose.ui.graphics.vector.ImageVector

data class TabDef(
    val mode: ViewMode,
    val label: String,
    val icon: ImageVector
)
