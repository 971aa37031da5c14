/*
 * Supplies a confirmation button's label as primary-coloured, semibold text from the
 * common_understood string resource.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object UnderstoodButtonContent {
    @Composable
    fun RowScope.Content() {
        // The colour comes from the current MaterialTheme, so the label follows the theme's
        // primary colour.
        Text(stringResource(R.string.common_understood), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
    }
}
