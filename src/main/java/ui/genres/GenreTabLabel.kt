/*
 * Renders a genre tab's label as bold text, called as a RowScope extension so it can be passed
 * directly as row content.
 */
package ui.genres

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// --- Tab label ---
class GenreTabLabel(val label: String) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = label,
            fontWeight = FontWeight.Bold
        )
    }
}
