/*
 * Supplies the semi-bold, localized "understood" label as a RowScope composable, for use inside a
 * row-based slot such as a button's content.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object UnderstoodButtonLabel {

    @Composable
    fun RowScope.Content() {
        Text(stringResource(R.string.common_understood), fontWeight = FontWeight.SemiBold)
    }
}
