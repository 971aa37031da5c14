/*
 * Shows a text label inside a row, using bold weight when the flag is set and normal weight
 * otherwise.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.ButtonLabel(text: String, bold: Boolean) {
    androidx.compose.material3.Text(
        text = text,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
    )
}
