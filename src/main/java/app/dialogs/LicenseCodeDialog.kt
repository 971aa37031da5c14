/*
 * Shows an alert dialog with one text field for a licence code and reads the view model's
 * categories flow as the redemption status. While the status is CheckingState, the field and both
 * buttons are disabled. An ErrorState2 status shows its message under the field. Confirm also
 * needs a non-blank code, and its action is a LicenseCodeAction that is remembered per view model
 * and holds the code state and kind 2.
 */
package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.catalog.ErrorState2
import app.catalog.LicenseViewModel
import app.license.LicenseCodeAction
import app.license.RedeemButtonContent
import app.viewmodel.CheckingState
import com.dortedor.lovercast.R

/** Asks for a licence code and redeems it; the view model's status shows the check and its refusal. */
@Composable
fun LicenseCodeDialog(viewModel: LicenseViewModel, onDismiss: () -> Unit) {
    // This composable writes only Strings into it, the empty start and each onValueChange, and the
    // casts to String below rely on that.
    val code = remember { mutableStateOf<Any?>("") }
    val status = viewModel.categories.collectAsState().value
    // While checking, the code can't be edited, confirmed again or cancelled through the field and
    // buttons.
    val checking = status is CheckingState
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lic_redeem_action)) },
        text = {
            Column {
                OutlinedTextField(
                    value = code.value as String,
                    onValueChange = { code.value = it },
                    label = { Text(stringResource(R.string.lic_code_label)) },
                    singleLine = true,
                    enabled = !checking,
                )
                // Any other status adds nothing under the field, and the message stays until the
                // status changes.
                if (status is ErrorState2) {
                    Text(status.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            Button(
                onClick = remember(viewModel) { LicenseCodeAction(viewModel, code, 2) },
                enabled = !checking && (code.value as String).isNotBlank(),
            ) { RedeemButtonContent(checking) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !checking) { Text(stringResource(R.string.common_cancel)) }
        },
    )
}
