/*
 * Lays out the two row kinds of the IPTV settings page: the switch row only passes its arguments
 * on, while the value row draws three stacked texts.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The IPTV settings page's rows: a switch row and a row that shows a fixed value. */
object CatalogFilter {
    /**
     * Forwards to ToggleItem, whose argument order differs: the change callback comes before
     * enabled.
     */
    @Composable
    fun SwitchRow(title: String, subtitle: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) =
        ToggleItem(title, subtitle, checked, onCheckedChange, enabled)

    @Composable
    fun ValueRow(title: String, value: String, subtitle: String) {
        // Full width, with 16 dp at the sides and 12 dp above and below the three texts.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onBackground)
            // The value stands out in the primary colour between the title and the muted subtitle.
            Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
