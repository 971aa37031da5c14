/*
 * Shows the shared close string as semi-bold text; invoke accepts a RowScope argument, but the
 * body never reads it.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object CloseButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.common_close),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
