/*
 * Draws one row of a reorderable channel list in settings: an optional selection checkbox, an
 * optional drag handle, the channel logo and name, and a trailing control. Three MutableState
 * holders shared with the caller pick which parts appear. Selection mode adds the checkbox and
 * makes the whole row clickable. Drag mode shows the handle and an IconButton, and with neither
 * mode on a Switch shows the channel's visibility. Callback objects are built inside remember with
 * explicit keys, so recomposition reuses them until a key changes.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.query.DispatchAction
import app.catalog.ChannelVisibility
import app.catalog.LiveTvViewModel
import app.mapping.SelectionChangeAction
import app.search.ui.IndexedItemLambda
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.selection.SelectAction
import coil.compose.AsyncImage
import com.dortedor.lovercast.R

/**
 * Holds no state of its own. The hidden-id set and both mode flags are MutableState objects owned
 * by the caller, so reading them here makes the row recompose when they change.
 */
internal class HiddenChannelItem(
    private val channel: ChannelVisibility,
    private val hiddenIds: MutableState<Set<String>>,
    private val selectionMode: MutableState<Boolean>,
    private val actions: LiveTvViewModel,
    private val dragEnabled: MutableState<Boolean>
) {
    /**
     * An extension on ReorderableCollectionItemScope so the drag handle can pass this scope to
     * AppHelpers.applyComposedAlt.
     */
    @Composable
    operator fun ReorderableCollectionItemScope.invoke(isDragging: Boolean) {
        val channelInfo = channel.channel
        // The checkbox state comes from membership in hiddenIds, not from the channel object. For
        // example, with hiddenIds = {"a", "b"} and channel id "b", isChecked is true.
        val isChecked = hiddenIds.value.contains(channelInfo.id)
        // isChecked is a remember key because the DispatchAction captures its value. Without that
        // key, a later toggle would reuse an object holding the old value.
        val onToggleSelection =
            remember(
                isChecked,
                channel
            ) {
                DispatchAction(
                    6,
                    channel,
                    isChecked,
                    hiddenIds
                )
            }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val modifier = Modifier.fillMaxWidth()
            val modifier2 =
                if (selectionMode.value) {
                    // This name shadows the outer onToggleSelection only inside this branch. It is
                    // keyed on that outer object, so when isChecked changes, a new outer action
                    // also yields a new SelectAction.
                    val onToggleSelection =
                        remember(onToggleSelection) {
                            SelectAction(
                                1,
                                onToggleSelection
                            )
                        }
                    Modifier.clickable(onClick = onToggleSelection)
                } else {
                    Modifier
                }
            // Because clickable comes before padding, the clickable area includes the 16dp and
            // 10dp padding, not just the content.
            val modifier3 =
                modifier
                    .then(modifier2)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            Row(
                modifier = modifier3,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selectionMode.value) {
                    // This refers to the outer onToggleSelection, since the shadowing name is
                    // scoped to the modifier branch above. The checkbox and the row click
                    // therefore both start from the same DispatchAction.
                    val toggleSelection =
                        remember(
                            onToggleSelection
                        ) {
                            SelectionChangeAction(
                                onToggleSelection,
                                20
                            )
                        }
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = toggleSelection,
                        colors =
                            CheckboxDefaults.colors(
                                checkedColor = MaterialTheme.colorScheme.primary
                            )
                    )
                    Spacer(Modifier.width(4.dp))
                }
                if (dragEnabled.value) {
                    // draggableHandle is only callable because invoke runs with
                    // ReorderableCollectionItemScope as its receiver. It is attached only while
                    // dragEnabled is true.
                    Icon(
                        imageVector = Icons.Default.DragHandle,
                        contentDescription = stringResource(R.string.hidden_cd_drag),
                        modifier = Modifier.size(28.dp).draggableHandle(),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.width(8.dp))
                }
                AsyncImage(
                    model = channelInfo.logoUrl,
                    contentDescription = channelInfo.name,
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the name all the width left over, which pushes the trailing
                // control to the row's end edge.
                Text(
                    text = channelInfo.name,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Drag mode wins over selection mode. With drag on, the IconButton shows. With
                // only selection on, the row has no trailing control. With neither on, the Switch
                // shows.
                if (dragEnabled.value) {
                    val onClick =
                        remember(
                            actions,
                            channel
                        ) {
                            HideCategoryAction(
                                actions,
                                channel,
                                2
                            )
                        }
                    IconButton(onClick = onClick, content = ButtonLabels.iconButtonContent)
                } else if (!selectionMode.value) {
                    val isVisible = channel.isVisible
                    // Keyed on actions and channel only, so a different channel instance gets a
                    // fresh IndexedItemLambda, while the checked value is read anew on each
                    // composition.
                    val onCheckedChange =
                        remember(
                            actions,
                            channel
                        ) {
                            IndexedItemLambda(
                                actions,
                                channel,
                                9
                            )
                        }
                    // The wrapper lambda passes the Switch's new Boolean straight to the
                    // remembered action.
                    Switch(
                        checked = isVisible,
                        onCheckedChange = { onCheckedChange(it) },
                        colors =
                            SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = MaterialTheme.colorScheme.primary,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                                uncheckedBorderColor = Color.Transparent
                            )
                    )
                }
            }
            // Drawn under every row at half the alpha of surfaceVariant, so the last row also gets
            // a divider.
            HorizontalDivider(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            )
        }
    }
}
