package app.ui.reorder

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableItem as LibraryReorderableItem

/** A reorderable grid's state: the tile being dragged and the moves it makes (the reorderable library's). */
typealias GridItemSpec = sh.calvin.reorderable.ReorderableLazyGridState

/** A reorderable grid's tile under [key]; [content] is told whether the tile is being dragged. */
@Composable
fun LazyGridItemScope.ReorderableItem(state: GridItemSpec, key: Any, content: @Composable ReorderableScope.(isDragging: Boolean) -> Unit) =
    LibraryReorderableItem(state, key, content = content)

/** A tile's drag handle: a long press picks the tile up, a tap stays the tile's own. */
fun ReorderableScope.reorderHandle(modifier: Modifier): Modifier = modifier.longPressDraggableHandle()
