/*
 * Places a label at the start and a value at the end of one full-width line. Because it is an
 * extension on RowScope, it can only be called from code that is already inside a RowScope.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Button content for a range field: label on the left, value on the right.
 */
@Composable
fun RowScope.RangeFieldButtonContent(
    label: String,
    value: String,
) {
    val rows = androidx.compose.foundation.layout.Arrangement
        .SpaceBetween
    // fillMaxWidth lets SpaceBetween push the value to the far end. Without it, the two texts
    // would sit side by side.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth(),
        horizontalArrangement = rows,
        verticalAlignment = androidx.compose.ui.Alignment
            .CenterVertically,
    ) {
        Text(
            text = label,
            color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.7f),
        )
        // No color is set, so the value keeps the inherited content color while the label is
        // dimmed to 70% white.
        Text(
            text = value,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
        )
    }
}
