package app.ui.reorder

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableLazyGridState
import sh.calvin.reorderable.ReorderableItem as LibraryReorderableItem

/** A reorderable grid's tile under [key]; [content] is told whether the tile is being dragged. */
@Composable
fun LazyGridItemScope.ReorderableItem(state: ReorderableLazyGridState, key: Any, content: @Composable ReorderableCollectionItemScope.(isDragging: Boolean) -> Unit) =
    LibraryReorderableItem(state, key, content = content)

/** A tile's drag handle: a long press picks the tile up, a tap stays the tile's own. */
fun ReorderableCollectionItemScope.reorderHandle(modifier: Modifier): Modifier = modifier.longPressDraggableHandle()
