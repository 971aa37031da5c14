/*
 * Draws the delete-all icon for the downloads header. It is white when anyCompleted is true and a
 * faint onBackground tint otherwise. The flag is fixed when the object is built, so a new instance
 * is needed when it changes.
 */
package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** Icono “borrar todo” de la cabecera de descargas. */
class DownloadsDeleteIconLambda(
    private val anyCompleted: Boolean,
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.DeleteSweep,
            contentDescription = stringResource(R.string.downloads_cd_delete_all),
            tint =
                if (anyCompleted) {
                    Color.White
                } else {
                    // Alpha 0.25 dims the icon so it reads as inactive when nothing has completed.
                    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.25f)
                },
        )
    }
}
