package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Contenido del botón de una pestaña: negrita si está seleccionada.
 */
class TabButtonContent(
    val label: String,
    val selected: Boolean
) {
    /**
     * Selection changes only the font weight. The label is shown as given, with no resource
     * lookup.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = label,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
