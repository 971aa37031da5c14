/*
 * Lays out a full-width clickable row with a fixed icon slot and the label beside it, spaced 12 dp
 * apart and centred vertically.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** One tappable row of a menu: an icon and a label. */
@Composable
fun ModalMenuAction(
    icon: @Composable () -> Unit,
    label: String,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
) {
    // Clip comes before clickable, so the press ripple stays inside the 8 dp rounded corners.
    // Padding comes after clickable, so the padded margin also reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 24 dp box holds the icon centred in the same square on every row, so labels line up
        // across rows whatever the icon content is.
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) { icon() }
        Text(label, color = MaterialTheme.colorScheme.onSurface)
    }
}
