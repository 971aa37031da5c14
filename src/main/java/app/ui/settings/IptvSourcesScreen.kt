package app.ui.settings

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.catalog.AccountStatusViewModel
import app.catalog.SignedInState
import app.model.ProviderConfig
import app.model.SourceType
import app.sync.CatalogHolder
import app.ui.theme.AppColors
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The IPTV sources page: the active source with its account, refresh, edit and delete. With no
 * source, its add button and [onAddSource] open the setup form. Its menu's "Ajustes" opens the IPTV settings ([onSettings]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun IptvSourcesScreen(onBack: () -> Unit, onAddSource: () -> Unit, onSettings: () -> Unit = {}, viewModel: AccountStatusViewModel = koinViewModel()) {
    val providers = koinInject<CatalogHolder>()
    LaunchedEffect(viewModel) { viewModel.loadState() }
    val content = SourcesScreenContent(
        viewModel,
        onRetry = { viewModel.verifyAccount(true) },
        onAddSource = onAddSource,
        // Deleting the source leaves the page on its empty state.
        onToggleSource = {
            providers.clearProvider()
            viewModel.loadState()
        },
        onEditSource = { viewModel.verifyAccount(true) },
        uiState = viewModel.state.collectAsState(),
        onRetryClick = onAddSource,
        showEditorDialog = remember { mutableStateOf(false) },
        showDeleteDialog = remember { mutableStateOf(false) },
        showInfoDialog = remember { mutableStateOf(false) },
        showProgress = remember { mutableStateOf(false) },
    )
    val menuExpanded = remember { mutableStateOf(false) }
    Scaffold(topBar = { AppTopBar(stringResource(R.string.sources_info_title), onBack, BackIconLambda.INSTANCE) {
        IconButton(onClick = { menuExpanded.value = true }, content = MoreOptionsIconLambda2.Instance as @Composable () -> Unit)
        DropdownMenu(menuExpanded.value, { menuExpanded.value = false }, Modifier.background(AppColors.surface)) {
            DropdownMenuItem(text = SettingsTitleTextLambda.INSTANCE as @Composable () -> Unit, onClick = { menuExpanded.value = false; onSettings() })
        }
    } }) { padding -> content(padding) }
}

/** The source's card: its name, address, account and counts, with the refresh, edit, delete and info actions. */
@Composable
internal fun iptvSourcesContent(
    state: SignedInState,
    onRetryRefresh: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onInfo: () -> Unit,
    onRetry: () -> Unit,
    onAddSource: () -> Unit,
    modifier: Modifier,
) {
    val config = state.providerConfig
    val info = state.accountInfo
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(config.name.ifBlank { displayNameFromUrl(config.baseUrl) }, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(config.baseUrl, color = MaterialTheme.colorScheme.onSurfaceVariant)
        if (config.sourceType == SourceType.XTREAM) {
            Text(config.username, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (info.status.isNotBlank()) Text(stringResource(R.string.sources_account_status, info.status, info.expDate))
            if (info.channelCount >= 0) {
                Text(stringResource(R.string.sources_counts, info.channelCount, info.movieCount.coerceAtLeast(0), info.seriesCount.coerceAtLeast(0)))
            }
            OutlinedButton(onClick = onRetry, modifier = Modifier.fillMaxWidth(), content = RetryButtonContent)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onEdit) { Text(stringResource(R.string.sources_edit_title)) }
            TextButton(onClick = onDelete, content = DeleteTextButtonContent)
            TextButton(onClick = onInfo) { Text(stringResource(R.string.sources_info_title)) }
            TextButton(onClick = onRetryRefresh) { Text(stringResource(R.string.sources_reload)) }
        }
        Button(onClick = onAddSource, modifier = Modifier.fillMaxWidth()) { with(AddSourceButtonContent) { Content() } }
    }
}

/** The blocking progress of a running check of the account. */
@Composable
internal fun refreshProgressDialog(progress: Float, step: String) {
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = RefreshingTitleLambda.INSTANCE as @Composable () -> Unit,
        text = { RefreshProgressContent(step, progress) },
    )
}

/** A name for a source that has none: the host of its address, or the address itself. */
internal fun displayNameFromUrl(url: String): String = Uri.parse(url.trim()).host?.takeIf { it.isNotBlank() } ?: url.trim()

/** Asks before the source named [providerName] is deleted. */
@Composable
internal fun deleteConfirmationDialog(providerName: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = DeleteTitleContent(providerName) as @Composable () -> Unit,
        confirmButton = { TextButton(onClick = onConfirm) { with(DeleteButtonLabel) { invoke() } } },
        dismissButton = { TextButton(onClick = onDismiss) { IptvCancelButtonText(this) } },
    )
}

/** Tells that the action is not available. */
@Composable
internal fun noticeDialog(onDismiss: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = UnavailableTitleContent.INSTANCE as @Composable () -> Unit,
        confirmButton = { TextButton(onClick = onDismiss) { with(UnderstoodButtonContent) { Content() } } },
    )
}

/**
 * The sheet that edits [config]; [onSave] gets the address, user, password, EPG address and name.
 * A list source (M3U) starts in the address-only mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun editProviderSheet(config: ProviderConfig, onDismiss: () -> Unit, onSave: (String, String, String, String, String) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        EditProviderSheetContent(
            onDismiss, settingsTextFieldColors(), onSave,
            remember { mutableStateOf(config.name) },
            remember { mutableStateOf(config.baseUrl) },
            remember { mutableStateOf(config.sourceType == SourceType.M3U) },
            remember { mutableStateOf(config.username) },
            remember { mutableStateOf(config.password) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(config.epgUrl) },
            remember { mutableStateOf("") },
            remember { mutableStateOf("") },
        )(this)
    }
}

/** The edit sheet's fixed labels and icons. */
internal object ProviderSheetSlots {
    @Suppress("UNCHECKED_CAST")
    val dismissIcon = CloseIcon.INSTANCE as @Composable () -> Unit
    val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_name)) }
    val namePlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.setup_name_placeholder_xtream)) }
    val usernameLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_user)) }
    val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_pass)) }
    val epgUrlLabel: @Composable () -> Unit = { Text(stringResource(R.string.setup_epg_url)) }
    val epgUrlPlaceholder: @Composable () -> Unit = { Text("http://proveedor.com/epg.xml") }
    val saveButtonLabel = app.ui.settings.saveButtonLabel
}
