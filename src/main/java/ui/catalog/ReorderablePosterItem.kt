/*
 * Shows one custom-list entry as a ListPosterRow, passing its text, image, fallback icon and
 * highlight straight through. The list-level move and remove callbacks are bound to the index
 * given at construction. An instance must therefore be rebuilt whenever the entry's position
 * changes, or those callbacks act on the old slot.
 */
package ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** Content of one reorderable entry in the custom list's poster list. */
class ReorderablePosterItem(
    private val item: ListEntry,
    private val icon: ImageVector,
    private val highlighted: Boolean,
    private val onMoveUp: (Int) -> Unit,
    private val index: Int,
    private val onMoveDown: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
) {
    @Composable
    fun invoke(scope: cg.j0, isDragging: Boolean) {
        ListPosterRow(
            title = item.title,
            subtitle = item.subtitle,
            imageUrl = item.imageUrl,
            fallbackIcon = icon,
            highlighted = highlighted,
            modifier = r5.e_2.t(scope, Modifier),
            onMoveUp = { onMoveUp.invoke(index) },
            onMoveDown = { onMoveDown.invoke(index) },
            onRemove = { onRemove.invoke(index) },
        )
    }
}
