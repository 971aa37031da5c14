/*
 * Draws the clear-all icon in white, dimmed to 25% alpha when isEnabled is false, with its
 * accessibility label taken from a string resource.
 */
package app.favorites.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

@Composable
fun ClearAllIconContent(
    isEnabled: Boolean,
) {
    Icon(
        imageVector = Icons.Filled.DeleteSweep,
        contentDescription = stringResource(R.string.fav_clear_all),
        tint = if (isEnabled) Color.White else Color.White.copy(alpha = 0.25f),
    )
}
