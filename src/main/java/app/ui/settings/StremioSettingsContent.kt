/*
 * Returns a lambda that draws the Stremio settings screen inside the scaffold's padding. It reads
 * and writes MutableState holders owned by the caller, so a change made here also redraws every
 * other reader of those holders. The switch flips stremioEnabled through an ActionCallback, and
 * the provider rows and radio buttons hand the chosen provider to ProviderRowCallback. The token
 * field writes trimmed text into tokenText, and the save button passes viewModel and the three
 * states to n_2. Support links open the normalized URL through MultiActionHandler.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.internal.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.model.DebridProvider
import app.sync.DebridSettings
import app.search.ui.MultiActionHandler
import app.ui.movies.ActionCallback
import app.ui.theme.AppColors

import com.dortedor.lovercast.R

/**
 * Scaffold content of the Stremio settings: the catalog switch and, while it is on,
 * the debrid provider choice, the token field and the providers' support links.
 */
fun StremioSettingsContent(
    viewModel: DebridSettings,
    stremioEnabled: MutableState<Boolean>,
    selectedProvider: MutableState<DebridProvider>,
    tokenText: MutableState<String>,
    savedToken: MutableState<String>,
    uriHandler: UriHandler,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // remember is keyed on viewModel alone, so the callback is rebuilt only when viewModel
        // changes, not when a different stremioEnabled holder is passed in.
        SettingsSwitchRow(
            stringResource(R.string.settings_stremio_catalog),
            stringResource(R.string.settings_stremio_catalog_sub),
            stremioEnabled.value,
            remember(viewModel) { ActionCallback(viewModel, stremioEnabled, 14) },
        )
        // Everything below is composed only while the switch is on, so turning it off removes the
        // provider list, the token editor and the support links at once.
        if (stremioEnabled.value) {
            Spacer(Modifier.height(12.dp))
            sectionLabel(stringResource(R.string.settings_stremio_provider_label))
            // One row per DebridProvider entry, in declaration order.
            for (p in DebridProvider.entries) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(p, viewModel) {
                            // Clicking anywhere on the row uses mode 0 of ProviderRowCallback.
                            ProviderRowCallback(p, viewModel, selectedProvider, tokenText, savedToken, 0)
                        })
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        p == selectedProvider.value,
                        remember(p, viewModel) {
                            // The radio button gets its own callback with mode 1, remembered per
                            // provider and viewModel like the row's.
                            ProviderRowCallback(p, viewModel, selectedProvider, tokenText, savedToken, 1)
                        },
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(p.displayName, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // The selected provider shows the saved token's state, the others the stored one.
                    val hasToken = if (p == selectedProvider.value) !savedToken.value.isBlank() else !viewModel.tokenFor(p).isBlank()
                    // A provider with a token shows Verified in the primary color, and one without
                    // shows Close in AppColors.Inactive; the icon has no content description.
                    Icon(
                        if (hasToken) Icons.Filled.Verified else Icons.Filled.Close,
                        null,
                        tint = if (hasToken) MaterialTheme.colorScheme.primary else AppColors.Inactive,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // The label names the currently selected provider, so it changes as soon as
            // selectedProvider changes.
            sectionLabel(stringResource(R.string.settings_stremio_token_label, selectedProvider.value.displayName))
            // Each edit is trimmed before it is stored, so " abc " becomes "abc" and a field
            // holding only spaces becomes empty; remember has no keys, so the lambda keeps the
            // first tokenText holder.
            OutlinedTextField(
                value = tokenText.value,
                onValueChange = remember { { v: String -> tokenText.value = v.trim() } },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                placeholder = ComposeScreenSlot(selectedProvider, 7),
                singleLine = true,
            )
            // The status follows the unsaved field text, not savedToken, so it reads as set as
            // soon as non-blank text is typed.
            Text(
                stringResource(
                    if (tokenText.value.isBlank()) R.string.settings_stremio_token_unset
                    else R.string.settings_stremio_token_set
                ),
                Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The button is enabled only while the trimmed field text differs exactly from
            // savedToken, so entering the saved token again leaves it disabled.
            Button(
                onClick = remember(viewModel) { n_2(viewModel, selectedProvider, tokenText, savedToken, 8) },
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = tokenText.value != savedToken.value,
                content = StremioSettingsSingletons.saveButtonContent,
            )
            Spacer(Modifier.height(28.dp))
            Text(
                stringResource(R.string.settings_section_support),
                Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(8.dp))
            for (p in DebridProvider.entries) {
                val url = if (p.supportUrl.startsWith("http")) p.supportUrl else "https://" + p.supportUrl
                Text(
                    stringResource(R.string.settings_stremio_support_line, p.displayName),
                    Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The raw supportUrl is displayed, but a click opens the normalized url through
                // MultiActionHandler mode 3, remembered per uriHandler and url.
                Text(
                    p.supportUrl,
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(uriHandler, url) { MultiActionHandler(uriHandler, url, 3) })
                        .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Bottom spacing after the last support link, added only while the section is shown.
            Spacer(Modifier.height(24.dp))
        }
    }
}
