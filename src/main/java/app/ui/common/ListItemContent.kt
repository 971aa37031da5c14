/*
 * Renders one row of a lazy list in a layout chosen by isPairList. A channel/EPG pair becomes an
 * AlertItem followed by a faint divider. A CustomList becomes a clickable row whose check mark,
 * tint and font weight follow selection. The caller's onItemClick and isSelectedFn are wrapped in
 * remembered action objects, so recomposition reuses them until their inputs change. invoke runs
 * once per index, so every element of items must have the type that isPairList promises.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Channel2
import app.model.CustomList
import app.model.EpgEntry
import app.ui.alerts.CancelAction
import app.data.query.DispatchAction
import app.ui.player.AlertItem
import ui.channels.ItemCallbackAction

/**
 * Item content for a lazy list in one of two modes:
 * - custom list mode: renders [CustomList] objects with a selection mark
 * - pair mode: renders channel/EPG entry pairs as alert items, each followed by a divider
 */
class ListItemContent(
    val items: List<Any>,
    /** When true, items are [Pair]s of [Channel2] and [EpgEntry]; when false, items are [CustomList] */
    val isPairList: Boolean,
    val onItemClick: (Any?, Any?) -> Unit,
    val isSelectedFn: (Any?) -> Boolean
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        if (isPairList) {
            // items[index] throws on an index outside 0 until items.size. The casts throw
            // ClassCastException when an element does not match the mode, for example a CustomList
            // in pair mode.
            val item = items[index] as Pair<*, *>
            val channel = item.first as Channel2
            val epgEntry = item.second as EpgEntry
            // Keyed on the click callback and both halves of the pair, so a new action is built
            // only when one of those three changes.
            val onClick = remember(onItemClick, channel, epgEntry) {
                CancelAction(onItemClick, channel, epgEntry, 4)
            }
            // Keyed on channel alone, because the channel is the only item value handed to
            // ItemCallbackAction.
            val onAlertChange = remember(isSelectedFn, channel) {
                ItemCallbackAction(isSelectedFn, channel, 9)
            }

            AlertItem(channel, epgEntry, onClick, onAlertChange)

            // Drawn after every pair row, including the last, as a white line at 6% opacity.
            HorizontalDivider(color = Color.White.copy(alpha = 0.06f))
        } else {
            // Custom list mode
            val list = items[index] as CustomList
            // Read on every composition, so the mark, tint and weight always reflect the latest
            // answer from isSelectedFn.
            val selected = isSelectedFn(list)
            // selected is part of the key, so when a list flips from unselected to selected a new
            // DispatchAction is built with the new flag, and the click handler always carries the
            // current state.
            val onClick = remember(onItemClick, list, selected) {
                DispatchAction(selected, onItemClick, 3, list)
            }

            // clip comes before clickable, so the press ripple stays inside the 8dp rounded
            // corners. padding comes after clickable, so the whole padded area responds to touch.
            val rowModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 10.dp)

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description because it is decorative; the name text
                // beside it carries the meaning.
                Icon(
                    imageVector = if (selected) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
                    contentDescription = null,
                    tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Kept to one line with an ellipsis, so long names never make the row taller.
                Text(
                    text = list.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
