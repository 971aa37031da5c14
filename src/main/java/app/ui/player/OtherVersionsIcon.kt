/*
 * Draws a small, muted white high-quality icon whose screen-reader label comes from the
 * player_cd_other_versions string resource.
 */
package app.ui.player

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

@Composable
internal fun OtherVersionsIcon() {
    // Fixed at 22 dp and tinted white at 55% opacity, whatever the surrounding theme.
    Icon(
        imageVector = Icons.Filled.HighQuality,
        contentDescription = stringResource(R.string.player_cd_other_versions),
        modifier = Modifier.size(22.dp),
        tint = Color.White.copy(alpha = 0.55f)
    )
}
