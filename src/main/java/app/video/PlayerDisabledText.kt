/*
 * Shows the localized player-disabled message as normal-weight text inside a row.
 */
package app.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

/**
 * The row scope argument is not used; only the string resource drives the output.
 */
object PlayerDisabledText {
    @Composable
    operator fun invoke(scope: RowScope) = Text(
        text = stringResource(R.string.player_disable),
        fontWeight = FontWeight.Normal,
    )
}
