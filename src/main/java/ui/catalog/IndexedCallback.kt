package ui.catalog

import app.items.Item
import app.items.ItemList

/**
 * target must be an (Int) -> Unit for arity 0..6, otherwise an ItemList.
 */
class IndexedCallback(
    val target: Any?,
    val index: Int,
    val arity: Int
) : () -> Any {
    // Variants 0..6 pass the index to a callback; any other variant looks up the item at the index.
    override fun invoke(): Any = when (arity) {
        // Unchecked cast, so a target that does not match arity throws ClassCastException.
        0, 1, 2, 3, 4, 5, 6 -> (target as (Int) -> Unit).invoke(index)
        else -> (target as ItemList<*>).items()[index] as Item
    }
}
