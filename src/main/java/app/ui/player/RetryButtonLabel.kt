/*
 * Fills a retry button row with a refresh icon tinted in the theme's primary colour, a small gap
 * and the off-air retry label.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

internal object RetryButtonLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        val icon = Icons.Outlined.Refresh
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text that follows.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        // size sets both dimensions, but inside the row only its 6dp width separates the icon from
        // the text.
        Spacer(Modifier.size(6.dp))
        val label = stringResource(R.string.player_channel_off_air_retry)
        Text(text = label)
    }
}
