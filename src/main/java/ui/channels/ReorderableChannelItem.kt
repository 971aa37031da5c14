/*
 * Renders one channel row inside a reorderable list, followed by a divider. It derives selected,
 * favourite and hidden flags from the id sets and turns the stored callbacks into remembered
 * lambdas bound to this channel for TvChannelItem.
 */
package ui.channels

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableCollectionItemScope
import app.model.Channel2
import app.ui.reorder.ItemContent

/** Reorderable channel row followed by a divider. */
class ReorderableChannelItem(
    private val channel: Channel2,
    private val selectedChannel: Channel2?,
    private val favoriteIds: Set<String>,
    private val enabled: Boolean,
    private val editMode: Boolean,
    private val labels: Map<String, String>,
    private val hiddenIds: Set<String>,
    private val onSelect: (Channel2) -> Unit,
    private val onRemove: (Channel2) -> Unit,
    private val onDragStart: (Channel2) -> Unit,
    private val onReorder: (Channel2, Boolean) -> Unit,
    private val onDragEnd: (Channel2) -> Unit,
) : ItemContent {
    @Composable
    override fun invoke(scope: ReorderableCollectionItemScope, isDragging: Boolean) {
        val id = channel.id
        val selected = id == selectedChannel?.id
        val favorite = id in favoriteIds
        // Dragging needs both flags, so enabled with editMode off gives false.
        val canDrag = enabled && editMode
        val favoriteLabel = labels[id]
        // Built by the reorderable scope from an empty Modifier and handed to TvChannelItem beside
        // canDrag.
        val dragModifier = scope.applyComposedAlt(Modifier)
        val hidden = id in hiddenIds
        // Selecting is a no-op in edit mode; editMode is a key so the lambda is rebuilt when the
        // mode flips.
        val selectCb = remember(editMode, onSelect, channel) { { if (!editMode) onSelect(channel) } }
        // Removing is blocked in edit mode the same way.
        val removeCb = remember(editMode, onRemove, channel) { { if (!editMode) onRemove(channel) } }
        val dragStartCb = remember(onDragStart, channel) { { onDragStart(channel) } }
        // favorite is a key so onReorder receives the channel's current favourite status.
        val reorderCb = remember(onReorder, channel, favorite) { { onReorder(channel, favorite) } }
        val dragEndCb = remember(onDragEnd, channel) { { onDragEnd(channel) } }
        TvChannelItem(
            channel,
            favorite,
            selected,
            canDrag,
            dragModifier,
            selectCb,
            removeCb,
            dragStartCb,
            reorderCb,
            dragEndCb,
            hidden,
            favoriteLabel,
        )
        HorizontalDivider()
    }
}
