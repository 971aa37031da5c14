/*
 * Draws a 20dp close icon in white at 70% opacity, with a content description read from a string
 * resource.
 */
package ui.genres

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

// --- Close search icon ---
object SearchCloseIconLambda {
    @Composable
    operator fun invoke() {
        // The resource lookup lets screen readers announce the close action in the device
        // language, and the partial alpha dims the icon against the white label text.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.genres_cd_close_search),
            modifier = Modifier.size(20.dp),
            tint = Color.White.copy(alpha = 0.7f)
        )
    }
}
