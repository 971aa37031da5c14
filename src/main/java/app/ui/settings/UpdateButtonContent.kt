/*
 * Supplies an update button's label as bold, primary-coloured text from the update_button string
 * resource, called from a button's RowScope content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object UpdateButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(stringResource(R.string.update_button), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
    }
}
