/*
 * Renders one entry of a lazy list or grid as a tappable category row. invoke reads the entry at
 * the given index from items and compares its id with the id in the State held by callback to
 * decide whether to highlight it. The ChannelsViewModel held in state and the entry make up the
 * click handler. The constructors only fill the four fields, in different parameter orders, and
 * invoke reads them on every composition without changing them.
 */
package e7

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.LiveCategory
import app.catalog.ChannelsViewModel
import ui.channels.SwitchActionCallback

/**
 * Item content for lazy lists and grids; [kind] selects which row is rendered
 * for the entry of [items] at the given index.
 */
class ItemContent : @Composable (Any, Int) -> Unit {

    /**
     * invoke switches on kind, and any value without its own branch runs the else body.
     */
    @JvmField
    val kind: Int

    @JvmField
    val items: List<*>

    @JvmField
    val callback: Any?

    @JvmField
    val state: Any?

    constructor(items: List<*>, callback: Function1<*, *>, state: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.callback = callback
        this.state = state
    }

    /**
     * This overload takes callback as Any?, which the category row needs: invoke casts callback to
     * State<LiveCategory?> and state to ChannelsViewModel, and a mismatched value throws
     * ClassCastException.
     */
    constructor(items: List<*>, state: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.state = state
        this.callback = callback
    }

    @Composable
    override fun invoke(
        scope: Any,
        index: Int
    ) {
        when (kind) {
            // Kinds 0, 1, 2, 4, 5, 6 and the default body stand in ItemContentOtherKinds.kt.
            else -> {
                // index must lie within items and the entry must be a LiveCategory, or this line
                // throws.
                val item = items[index] as LiveCategory
                val accessor = callback as State<LiveCategory?>
                // For example, if the State holds a category whose categoryId equals this item's,
                // selected is true and the row gets a primaryContainer background with SemiBold
                // onPrimaryContainer text. Otherwise it keeps the default surface colours and
                // Normal weight.
                val selected = item.categoryId == accessor.value?.categoryId
                val viewModel = state as ChannelsViewModel
                // clickable comes before background and padding, so the whole row including its
                // padding is the tap target, and the highlight fills the padded area. The handler
                // is remembered per viewModel and item, so recomposition reuses it until either
                // one changes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = remember(viewModel, item) { SwitchActionCallback(viewModel, item, 0) }
                        )
                        .let {
                            if (selected) it.background(
                                MaterialTheme.colorScheme.primaryContainer
                            ) else it
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the entry whose id is "__favorites__" gets a heart and an 8dp gap
                    // before its name. The heart is filled when selected and outlined otherwise.
                    val favorites = item.categoryId == "__favorites__"
                    if (favorites) {
                        val heartIcon =
                            if (selected) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                        val heartTint =
                            if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
                        // A null contentDescription leaves the icon decorative, because the Text
                        // below already carries the name.
                        Icon(
                            imageVector = heartIcon,
                            contentDescription = null,
                            tint = heartTint,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(
                        text = item.name,
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
                // The divider is emitted after the Row for every entry, including the last.
                HorizontalDivider()
            }

        }
    }
}
