package ui.rowtypes

/** A lazy list's content type by index (kind 4: every hidden-channels row is of one type, none given). */
class IndexedRowContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
