/*
 * Renders the localized player-disable string in normal weight; the RowScope receiver limits it to
 * row content such as a button body.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

@Composable
fun RowScope.PlayerDisableLabel() {
    Text(stringResource(R.string.player_disable), fontWeight = FontWeight.Normal)
}
