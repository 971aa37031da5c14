/*
 * Shows a modal dialog with one full-width primary button; the button, pressing back and tapping
 * outside all call the same onDismiss, so the caller handles every way of closing it.
 */
package app.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WhatsNewDialog(
    onDismiss: () -> Unit
) {
    // No title or text is set, so the dialog shows only the confirm button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = {
                    Text("Começar a usar")
                }
            )
        }
    )
}
