/*
 * A stateless singleton draws the shared close label as semibold text in the theme's primary
 * color. It has the shape of a @Composable (RowScope) -> Unit row content lambda and ignores the
 * scope it is given.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object AppUpdateCloseButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) = Text(
        text = stringResource(R.string.common_close),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
    )
}
