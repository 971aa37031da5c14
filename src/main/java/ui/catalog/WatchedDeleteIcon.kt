/*
 * Renders the delete-sweep icon labelled with the localized delete-all text. Its white tint drops
 * to 25% alpha when enabled is false, so the action looks unavailable.
 */
package ui.catalog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

@Composable
internal fun WatchedDeleteIcon(enabled: Boolean) {
    // Only the tint depends on enabled; this icon has no click handler of its own.
    Icon(
        imageVector = Icons.Filled.DeleteSweep,
        contentDescription = stringResource(R.string.clist_delete_all),
        tint = if (enabled) Color.White else Color.White.copy(alpha = 0.25f)
    )
}
