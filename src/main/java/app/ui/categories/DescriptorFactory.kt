/*
 * Shows one of two dialogs, chosen by a single remembered flag. The first is a picker of the
 * existing custom categories, whose title carries the number of selected channels. The second
 * appears once the user asks for a new category and is a text-input dialog for its name. Tapping a
 * category calls onPick with its id, and confirming a name calls onCreate with the text.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.model.CustomTvCategory
import app.ui.common.TextInputDialog
import com.dortedor.lovercast.R

/** The dialog that copies the selected channels into one of the custom categories, or into a new one. */
object DescriptorFactory {
    @Composable
    fun create(
        count: Int,
        categories: List<CustomTvCategory>,
        onPick: (String) -> Unit,
        onCreate: (String) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The flag is remembered, so it survives recomposition and the dialog stays in naming mode
        // until that dialog is dismissed.
        val creating = remember { mutableStateOf(false) }
        if (creating.value) {
            // Dismissing the name dialog only clears the flag, so the user goes back to the picker
            // instead of closing both dialogs.
            TextInputDialog(
                title = stringResource(R.string.custom_cat_new_title),
                confirmText = stringResource(R.string.custom_cat_create),
                onConfirm = onCreate,
                onDismiss = { creating.value = false },
            )
            // Returning here keeps the picker from being drawn together with the naming dialog.
            return
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("${stringResource(R.string.copy_channels_button)} ($count)") },
            text = {
                Column {
                    categories.forEach { category ->
                        TextButton(onClick = { onPick(category.id) }) { Text(category.name) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { creating.value = true }) { Text(stringResource(R.string.chan_assign_new)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}
