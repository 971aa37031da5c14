/*
 * Supplies the localized semibold Delete text for a button row; it can only be called with a
 * RowScope receiver, as in Row or button content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

internal object DeleteButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.common_delete), fontWeight = FontWeight.SemiBold)
    }
}
