package app.lists

/** A reorderable list's state: the item being dragged and the moves it makes (the reorderable library's). */
typealias ListActions = sh.calvin.reorderable.ReorderableLazyListState
