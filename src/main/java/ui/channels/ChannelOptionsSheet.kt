/*
 * Shows a channel's long-press options as a bottom sheet built entirely from caller-supplied
 * values and callbacks. Apart from the sheet state, it keeps no state of its own. Every tap is
 * handed to a callback, and the sheet only asks to close through onDismiss. One LazyColumn holds a
 * single header item with the save and redirect sections, followed by the alternatives as separate
 * keyed items.
 */
package ui.channels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Channel2
import com.dortedor.lovercast.R

/**
 * Long-press sheet of a channel: save it in a custom category, the anti-ads redirect (pick a
 * channel, switch it on, keep the resolved stream URL) and the same channel from other categories
 * or sources, each named with its category.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelOptionsSheet(
    channel: Channel2,
    alternatives: List<Channel2>,
    isLoading: Boolean,
    categoryNames: Map<String, String>,
    onPlay: (Channel2) -> Unit,
    onDismiss: () -> Unit,
    onSaveInCategory: () -> Unit,
    isPreparingFenraVia: Boolean,
    resolvedStreamUrl: String?,
    onSaveStreamUrl: (String) -> Unit,
    onPickFenraVia: () -> Unit,
    fenraViaEnabled: Boolean,
    fenraViaTargetName: String?,
    onFenraViaEnabledChange: (Boolean) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-open state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The bottom padding keeps the last row clear of the sheet's edge.
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // All fixed content sits in one item and is composed as a unit. Only the alternatives
            // are lazy items.
            item {
                Text(
                    channel.name,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                // The callback runs as given, and the sheet does not dismiss itself after the tap.
                OptionRow(stringResource(R.string.chan_save_in_category), onSaveInCategory)
                SectionTitle(stringResource(R.string.chan_fenravia_title))
                OptionRow(stringResource(R.string.chan_fenravia_pick), onPickFenraVia)
                // The switch turns the redirect on for this channel; the picked target's name stands under it.
                Row(
                    Modifier.fillMaxWidth().toggleable(fenraViaEnabled, role = Role.Switch, onValueChange = onFenraViaEnabledChange)
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.chan_fenravia_enable), style = MaterialTheme.typography.bodyMedium)
                        // The target's name line is left out while fenraViaTargetName is null.
                        fenraViaTargetName?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    }
                    // With onCheckedChange null, the Switch only shows the state. The whole row
                    // toggles through toggleable, which gives one touch target exposed as
                    // Role.Switch.
                    Switch(fenraViaEnabled, onCheckedChange = null)
                }
                // The URL can only be kept once it has been resolved for this channel.
                if (isPreparingFenraVia) {
                    // While preparing, the spinner wins even if a resolved URL is already present.
                    CircularProgressIndicator(Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
                } else if (resolvedStreamUrl != null) {
                    // The URL passed on is the one from this composition.
                    OptionRow(stringResource(R.string.chan_fenravia_save_url)) { onSaveStreamUrl(resolvedStreamUrl) }
                }
                SectionTitle(stringResource(R.string.player_cd_other_versions))
                // During loading, the spinner replaces the empty message.
                if (isLoading) {
                    CircularProgressIndicator(Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
                } else if (alternatives.isEmpty()) {
                    Text(
                        stringResource(R.string.player_alternate_message),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // Uses the same isLoading guard, so alternatives stay hidden while loading even if the
            // list is non-empty.
            if (!isLoading) {
                // Rows are keyed by channel id. Duplicate ids in alternatives make LazyColumn
                // throw.
                items(alternatives, key = { it.id }) { alternative ->
                    Column(
                        Modifier.fillMaxWidth().clickable { onPlay(alternative) }
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                    ) {
                        Text(alternative.name, style = MaterialTheme.typography.bodyMedium)
                        // The category line is left out when the alternative's categoryId has no
                        // entry in categoryNames.
                        categoryNames[alternative.categoryId]?.let {
                            Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    // The larger top padding separates each section from the rows above it, and the primary color
    // marks it as a heading.
    Text(
        text,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
    )
}

@Composable
private fun OptionRow(text: String, onClick: () -> Unit) {
    // Because padding comes after clickable, the padded area is part of the full-width touch
    // target.
    Text(
        text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}
