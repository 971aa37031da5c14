/*
 * Draws the list/grid toggle icon, showing the list icon when isChecked reports gridMode and the
 * grid icon otherwise.
 */
package ui.channels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dortedor.lovercast.R
import app.support.isChecked

@Composable
fun ListGridToggleIcon(gridMode: MutableState<Boolean>, dimmed: Boolean) {
    // The icon and its description use the same isChecked test, so the description matches the
    // icon shown.
    val icon = if (isChecked(gridMode)) Icons.Filled.ViewList else Icons.Filled.GridView
    val desc = stringResource(
        if (isChecked(gridMode)) R.string.chan_cd_mode_list else R.string.chan_cd_mode_grid,
    )
    // The icon is a fixed 26dp, with a tint of black at 35% opacity when dimmed.
    Icon(
        icon, desc, Modifier.size(26.dp),
        tint = if (dimmed) Color.Black.copy(alpha = 0.35f) else Color.Black,
    )
}
