/*
 * A stateless singleton draws the cancel label as semibold text in the default color. It has the
 * shape of a (RowScope) content lambda and leaves the scope unused.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

object IptvCancelButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) = Text(
        stringResource(R.string.common_cancel),
        fontWeight = FontWeight.SemiBold,
    )
}
