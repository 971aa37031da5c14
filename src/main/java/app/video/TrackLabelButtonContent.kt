package app.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Texto del botón de pista; en negrita si está seleccionada.
 */
internal class TrackLabelButtonContent(
    val label: PlayerTrackChoice,
) {
    /**
     * Only the font weight marks the selected track. The text is the item's label as it stands.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(label.label, fontWeight = if (label.selected) FontWeight.Bold else FontWeight.Normal)
    }
}
