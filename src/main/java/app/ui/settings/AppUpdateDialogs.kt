/*
 * Shows one modal dialog for the update state the controller currently emits, and recomposes
 * whenever that state changes. Idle shows nothing, and Checking shows a dialog only when its
 * showDialog flag is set. Every other state has its own AlertDialog, whose buttons call back into
 * the controller: reset() closes it and startDownload() begins the download. The controller's next
 * state then decides which dialog appears. updateDialogTitle and updateDialogBody give all the
 * dialogs the same text styling.
 */
package app.ui.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.storage.UpdateController
import app.storage.UpdateState
import com.dortedor.lovercast.R

@Composable
fun showAppUpdateDialogs(controller: UpdateController) {
    // Reading .value ties recomposition to each emission, and the bound val smart-casts so
    // branches can read versionName, progress and message.
    when (val state = controller.stateFlow.collectAsState().value) {
        UpdateState.Idle -> Unit

        is UpdateState.Checking -> {
            // When showDialog is false, the check runs with no visible dialog.
            if (state.showDialog) {
                // The empty dismiss handler and empty button mean back presses and outside taps do
                // nothing; the dialog stays until the controller leaves Checking.
                AlertDialog(
                    onDismissRequest = { },
                    confirmButton = { },
                    title = { updateDialogTitle(stringResource(R.string.update_checking_title)) },
                    text = { updateDialogBody(stringResource(R.string.update_checking)) },
                    containerColor = MaterialTheme.colorScheme.surface
                )
            }
        }

        UpdateState.UpToDate -> {
            // OK and outside dismissal both call reset(), so any way of closing the dialog leaves
            // this state.
            AlertDialog(
                onDismissRequest = { controller.reset() },
                confirmButton = {
                    TextButton(onClick = { controller.reset() }) {
                        Text(stringResource(R.string.update_ok))
                    }
                },
                title = { updateDialogTitle(stringResource(R.string.update_up_to_date_title)) },
                text = { updateDialogBody(stringResource(R.string.update_up_to_date)) },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }

        is UpdateState.Available -> {
            // versionName fills the format argument of the message; only Download starts the
            // download, while Later and outside taps both reset.
            AlertDialog(
                onDismissRequest = { controller.reset() },
                confirmButton = {
                    TextButton(onClick = { controller.startDownload() }) {
                        Text(stringResource(R.string.update_download))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { controller.reset() }) {
                        Text(stringResource(R.string.update_later))
                    }
                },
                title = { updateDialogTitle(stringResource(R.string.update_available_title)) },
                text = { updateDialogBody(stringResource(R.string.update_available_message, state.versionName)) },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }

        is UpdateState.Downloading -> {
            // This dialog cannot be dismissed, and each new progress value recomposes the message
            // through its format argument.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = { },
                title = { updateDialogTitle(stringResource(R.string.update_downloading_title)) },
                text = { updateDialogBody(stringResource(R.string.update_downloading_message, state.progress)) },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }

        is UpdateState.Error -> {
            // state.message is shown as given rather than taken from a string resource.
            AlertDialog(
                onDismissRequest = { controller.reset() },
                confirmButton = {
                    TextButton(onClick = { controller.reset() }) {
                        Text(stringResource(R.string.update_ok))
                    }
                },
                title = { updateDialogTitle(stringResource(R.string.update_error_title)) },
                text = { updateDialogBody(state.message) },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }
    }
}

@Composable
fun updateDialogTitle(message: String) {
    val theme = MaterialTheme
    Text(
        text = message,
        color = theme.colorScheme.onSurface,
        style = theme.typography.titleMedium,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
    )
}

/**
 * Uses onSurfaceVariant and bodyMedium so body text reads lighter than the bold onSurface title.
 */
@Composable
fun updateDialogBody(message: String) {
    val theme = MaterialTheme
    Text(
        text = message,
        color = theme.colorScheme.onSurfaceVariant,
        style = theme.typography.bodyMedium
    )
}
