/*
 * Adds one reorderable row per category to a lazy list whose drag state, built by the caller, is
 * shared by all rows. Dragging is possible only while isEditing is true, and only through the
 * handle shown then; the dragged category is handed back through onDragEnd when a drag stops.
 * Hiding goes through onToggleHidden on every row, while renaming and deleting are offered only
 * for custom categories whose two callbacks are both given.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import sh.calvin.reorderable.ReorderableLazyListState
import app.model.LiveCategory
import com.dortedor.lovercast.R
import sh.calvin.reorderable.ReorderableItem

/**
 * The rows of the hidden categories page: a category's name and its hide button; while editing, a
 * drag handle whose release saves the order ([onDragEnd]); a custom category ("__custom__" id)
 * gets a rename / delete menu when those callbacks are given.
 */
fun LazyListScope.categoryListItems(
    items: List<LiveCategory>,
    reorderState: ReorderableLazyListState,
    isEditing: Boolean,
    onToggleHidden: (LiveCategory) -> Unit,
    onRename: ((LiveCategory) -> Unit)?,
    onDelete: ((LiveCategory) -> Unit)?,
    onDragEnd: (LiveCategory) -> Unit,
) {
    // categoryId is both the lazy key and the reorder key: it must be unique in items, since
    // duplicate keys make the lazy list throw, and sharing it lets the reorder state tie a drag to
    // its row.
    items(items, key = { it.categoryId }) { category ->
        ReorderableItem(reorderState, key = category.categoryId, enabled = isEditing) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The handle exists only while editing; onDragStopped fires on release with
                    // this row's category, so saving runs once per drop, not on each step of the
                    // move.
                    if (isEditing) {
                        Icon(
                            Icons.Default.DragHandle,
                            contentDescription = stringResource(R.string.hidden_cd_drag),
                            modifier = Modifier.size(36.dp).draggableHandle(onDragStopped = { onDragEnd(category) }),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // weight(1f) takes the spare width, pushing the menu and hide buttons to the
                    // row's end.
                    Text(
                        text = category.name,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier.weight(1f),
                    )
                    // A prefix test, so an id such as "__custom__7" qualifies; both callbacks must
                    // be non-null, otherwise no menu is drawn at all.
                    if (category.categoryId.startsWith("__custom__") && onRename != null && onDelete != null) {
                        // Remembered inside a keyed item, so each row has its own open flag, and
                        // that flag follows the category when rows move.
                        var menuExpanded by remember { mutableStateOf(false) }
                        Box {
                            IconButton(onClick = { menuExpanded = true }) {
                                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.custom_cat_cd_options))
                            }
                            DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                                // Each menu item closes the menu before calling back, so the menu
                                // is closed whatever the callback then does.
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.custom_cat_rename)) },
                                    onClick = { menuExpanded = false; onRename(category) },
                                )
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.common_delete)) },
                                    onClick = { menuExpanded = false; onDelete(category) },
                                )
                            }
                        }
                    }
                    // The hide button is on every row, whether editing or not.
                    IconButton(onClick = { onToggleHidden(category) }) {
                        Icon(Icons.Default.VisibilityOff, contentDescription = stringResource(R.string.hidden_cd_hide))
                    }
                }
                // A half-transparent divider under each row; it sits inside the reorderable item,
                // so it moves with its row.
                HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
            }
        }
    }
}
