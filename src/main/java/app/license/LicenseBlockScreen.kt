/*
 * Full-screen block with a lock icon, a title and body picked from the licence state, a check
 * button, a sign-out button, a hint text and a dismiss link. Two launched effects run alongside
 * it: SuspendTask, keyed on the collected categories value, and SuspendAction, once per view
 * model. showCodeDialog is one state shared by the check button's handler and the dialog's close
 * action, and it decides whether LicenseCodeDialog is composed.
 */
package app.license

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.catalog.SuspendAction
import ui.channels.StateToggleAction
import app.dialogs.LicenseCodeDialog
import app.download.SuspendTask
import license.DeviceLimitReached
import license.LicenseState
import license.Revoked
import app.catalog.LicenseViewModel
import com.dortedor.lovercast.R

/**
 * Pantalla que bloquea la app cuando la licencia no está activa.
 */
@Composable
fun LicenseBlockScreen(state: LicenseState, viewModel: LicenseViewModel, onDismiss: () -> Unit) {
    // Typed Any? but read as Boolean at the bottom; it starts false, so the dialog is hidden on
    // first composition.
    val showCodeDialog = remember { mutableStateOf<Any?>(false) }
    val syncingState = viewModel.categories.collectAsState()
    val syncing = syncingState.value

    // Se relanza cada vez que cambia el estado recogido del view model.
    val closeWhenLoaded = remember(syncingState, viewModel) { SuspendTask(4, viewModel, syncingState, showCodeDialog) }
    LaunchedEffect(syncing) { closeWhenLoaded(this) }
    // The licence is checked again as the block shows; meanwhile the check button's label spins.
    LaunchedEffect(viewModel) { SuspendAction(2, viewModel)() }
    // Passed on as State rather than as its value, so the read happens inside the button's label.
    val checking = viewModel.isRefreshing.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(20.dp))
        // Only DeviceLimitReached and Revoked get their own titles; every other state shows the
        // expired title.
        val title = when (state) {
            is DeviceLimitReached -> stringResource(R.string.lic_device_limit_title)
            is Revoked -> stringResource(R.string.lic_revoked_title)
            else -> stringResource(R.string.lic_expired_title)
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(12.dp))
        // Same split as the title; only the device-limit text takes an argument, state.count, as
        // its format value.
        val body = when (state) {
            is DeviceLimitReached -> stringResource(R.string.lic_device_limit_body, state.count)
            is Revoked -> stringResource(R.string.lic_revoked_body)
            else -> stringResource(R.string.lic_expired_body)
        }
        Text(
            text = body,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(28.dp))

        // remember without keys keeps the first handler, built with this showCodeDialog and 25,
        // across recompositions.
        Button(onClick = remember { StateToggleAction(showCodeDialog, 25) }, modifier = Modifier.fillMaxWidth()) {
            LicenseCheckLabel(checking)
        }
        Spacer(Modifier.height(8.dp))
        OutlinedButton(onClick = { viewModel.signOut() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.lic_sign_in_other))
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.lic_get_at_web),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        // onDismiss is left to the caller; this button changes neither showCodeDialog nor the view
        // model here.
        TextButton(onClick = onDismiss) {
            Text(stringResource(R.string.lic_i_bought_one))
        }
    }

    // Kind 0 of LicenseCodeAction sets showCodeDialog to false and uiState to IdleState, so
    // running it removes the dialog on the next recomposition.
    if (showCodeDialog.value as Boolean) {
        LicenseCodeDialog(viewModel, remember(viewModel) { LicenseCodeAction(viewModel, showCodeDialog, 0) })
    }
}
