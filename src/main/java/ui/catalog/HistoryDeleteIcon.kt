/*
 * Composable function object that draws the filled delete-sweep icon, using the history_delete
 * string as its content description.
 */
package ui.catalog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dortedor.lovercast.R

class HistoryDeleteIcon(
    val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.DeleteSweep,
            contentDescription = stringResource(R.string.history_delete),
            tint = if (enabled) {
                Color.White
            } else {
                // A disabled icon uses the same white at 25% alpha. The icon has no click handling
                // of its own, so the tint only signals the state.
                Color.White.copy(alpha = 0.25f)
            },
        )
    }
}
