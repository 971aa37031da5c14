package app.license

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.catalog.LicenseViewModel
import app.dialogs.LicenseCodeDialog
import app.ui.settings.AppTopBar
import com.dortedor.lovercast.R
import org.koin.compose.viewmodel.koinViewModel

/** Licence settings: what the licence state says, redeem and purchase, linked devices; redeeming opens the code dialog. */
@Composable
fun LicenseSettingsScreen(onBack: () -> Unit, viewModel: LicenseViewModel = koinViewModel()) {
    val showRedeemDialog = remember { mutableStateOf(false) }
    val busy = viewModel.isLoading.collectAsState()
    Scaffold(
        topBar = { AppTopBar(stringResource(R.string.lic_status), onBack) },
        content = LicenseSettingsScreenContent(
            viewModel, LocalContext.current, viewModel.licenseStatus.collectAsState(), showRedeemDialog, busy,
            viewModel.statusMessage.collectAsState(), viewModel.licenseMessage.collectAsState(), busy,
        ),
    )
    if (showRedeemDialog.value) {
        // Kind 1 closes the dialog and returns the status to idle, as the block screen's kind 0 does.
        @Suppress("UNCHECKED_CAST")
        LicenseCodeDialog(viewModel, remember(viewModel) { LicenseCodeAction(viewModel, showRedeemDialog as MutableState<Any?>, 1) })
    }
}
