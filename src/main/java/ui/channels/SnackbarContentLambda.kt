/*
 * Draws a Material 3 Snackbar for the given data, colouring its container and text from the
 * current theme's surface and onSurface instead of the default snackbar colours.
 */
package ui.channels

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/** Snackbar drawn in the theme's surface colours. */
object SnackbarContentLambda {
    @Composable
    operator fun invoke(data: SnackbarData) {
        Snackbar(
            snackbarData = data,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        )
    }
}
