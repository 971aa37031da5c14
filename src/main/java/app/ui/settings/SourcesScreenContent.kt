/*
 * Renders the sources settings screen by switching on the session state: a centered spinner while
 * loading, an empty message with an add button, or the signed-in provider content with its
 * dialogs. Each dialog's visibility lives in a MutableState passed in by the owner, so callbacks
 * only flip those flags and the next recomposition shows or hides the dialog. Editing saves
 * through the view model and then notifies the owner. The refresh overlay is driven by fields on
 * the signed-in state itself.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.catalog.AccountStatusViewModel
import app.catalog.SessionState
import app.catalog.SignedInState
import app.catalog.SourcesEmptyState
import app.catalog.SourcesLoadingState
import com.dortedor.lovercast.R

internal class SourcesScreenContent(
    private val viewModel: AccountStatusViewModel,
    private val onRetry: () -> Unit,
    private val onAddSource: () -> Unit,
    private val onToggleSource: () -> Unit,
    private val onEditSource: () -> Unit,
    private val uiState: State<SessionState>,
    private val onRetryClick: () -> Unit,
    private val showEditorDialog: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>,
    private val showProgress: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Reading uiState.value subscribes to the state, so every new SessionState recomposes this
        // block; the when has no else branch, so any other subtype renders nothing.
        when (val state = uiState.value) {
            is SourcesLoadingState -> {
                // innerPadding is applied before centering, so the spinner sits in the middle of
                // the padded area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator(color = MaterialTheme.colorScheme.primary) }
            }

            is SourcesEmptyState -> {
                // Padding order matters: the caller's insets come first, then 32 dp on each side,
                // so the centered body text wraps inside a narrower column.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.sources_none_body),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // This button forwards to onRetryClick; onAddSource is only handed to the
                    // signed-in content below.
                    Button(
                        onClick = onRetryClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(stringResource(R.string.sources_add_provider))
                    }
                }
            }

            is SignedInState -> {
                // config is read once here and shared by the name fallback for the confirmation
                // dialog and by the editor sheet.
                val config = state.providerConfig

                // The remembered lambdas keep the same identity across recompositions, so
                // iptvSourcesContent does not receive new callback instances each time. The
                // unkeyed ones capture only the MutableState fields, while the refresh lambda is
                // rebuilt if viewModel changes.
                iptvSourcesContent(
                    state = state,
                    onRetryRefresh = remember(viewModel) {
                        { viewModel.loadState() }
                    },
                    onEdit = remember {
                        { showEditorDialog.value = true }
                    },
                    onDelete = remember {
                        { showDeleteDialog.value = true }
                    },
                    onInfo = remember {
                        { showInfoDialog.value = true }
                    },
                    onRetry = onRetry,
                    onAddSource = onAddSource,
                    modifier = Modifier.padding(innerPadding)
                )

                // The overlay follows the state rather than a local flag, so it disappears as soon
                // as a state arrives with isRefreshing false.
                if (state.isRefreshing) {
                    refreshProgressDialog(
                        progress = state.refreshProgress,
                        step = state.refreshStep
                    )
                }

                if (showDeleteDialog.value) {
                    // Falls back to a name derived from the base URL when the configured name is
                    // empty or whitespace only; for example, a name of two spaces uses
                    // displayNameFromUrl(config.baseUrl).
                    val providerName = config.name.ifBlank {
                        displayNameFromUrl(config.baseUrl)
                    }
                    deleteConfirmationDialog(
                        providerName = providerName,
                        onDismiss = remember {
                            { showDeleteDialog.value = false }
                        },
                        onConfirm = remember(onToggleSource) {
                            {
                                // onToggleSource runs before the flag is cleared, so the dialog
                                // closes only after the owner has been called. The lambda is keyed
                                // on onToggleSource, so a new callback replaces the cached one.
                                onToggleSource()
                                showDeleteDialog.value = false
                            }
                        }
                    )
                }

                if (showInfoDialog.value) {
                    // Tapping outside the dialog and pressing OK both only clear showInfoDialog;
                    // this dialog triggers no other action.
                    AlertDialog(
                        onDismissRequest = remember {
                            { showInfoDialog.value = false }
                        },
                        confirmButton = {
                            TextButton(onClick = { showInfoDialog.value = false }) {
                                // android.R.string.ok is the platform's localized OK label.
                                Text(stringResource(android.R.string.ok))
                            }
                        },
                        title = { Text(stringResource(R.string.sources_info_title)) },
                        text = { Text(stringResource(R.string.sources_info_body)) },
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                }

                // showProgress only controls noticeDialog here, and dismissing the dialog clears
                // the flag.
                if (showProgress.value) {
                    noticeDialog(
                        onDismiss = remember {
                            { showProgress.value = false }
                        }
                    )
                }

                if (showEditorDialog.value) {
                    // The sheet receives the config from the current signed-in state and is
                    // composed only while showEditorDialog is true.
                    editProviderSheet(
                        config = config,
                        onDismiss = remember {
                            { showEditorDialog.value = false }
                        },
                        onSave = remember(viewModel, onEditSource) {
                            { name, baseUrl, username, password, epgUrl ->
                                viewModel.updateProvider(name, baseUrl, username, password, epgUrl)
                                // Save runs in this order: update through the view model, notify
                                // the owner, then close the sheet. The remember keys rebuild this
                                // lambda if either viewModel or onEditSource changes.
                                onEditSource()
                                showEditorDialog.value = false
                            }
                        }
                    )
                }
            }
        }
    }
}
