/*
 * Shows a dialog with one text field. The confirm button is disabled while the field is blank, and
 * confirming passes on the trimmed text. Neither button closes the dialog, so the caller has to
 * hide it from onConfirm or onDismiss.
 */
package app.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** A dialog asking for one line of text; confirming hands on the trimmed text, never a blank one. */
@Composable
fun TextInputDialog(
    title: String,
    confirmText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    initialText: String = "",
) {
    // The state is keyed on initialText, so if the caller passes a different initialText while the
    // dialog is open, it replaces whatever was typed.
    var text by remember(initialText) { mutableStateOf(initialText) }
    // Example: "  Drama " enables confirm and hands on "Drama"; "   " keeps the button disabled.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onConfirm(text.trim()) }, enabled = text.isNotBlank()) { Text(confirmText) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}
