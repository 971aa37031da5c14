package ui.rows

/** A lazy list's key by index (kind 10): the key that keys gives the item at that index. */
class IndexedRowKey(private val keys: (Any?) -> Any, private val items: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = keys(items[index])
}
