package app.ui.reorder

/** A reorderable item's scope: its drag handles (the reorderable library's item scope). */
typealias ReorderableScope = sh.calvin.reorderable.ReorderableCollectionItemScope
