/*
 * Looks up list elements by index for a two-argument callback.
 */
package ui.catalog

class ListItemGetter(
    val kind: Int,
    val items: ArrayList<*>
) : (Int, String) -> Any? {
    /**
     * Every kind returns items[p0]; p1 is unused, and an out-of-range index throws.
     */
    override fun invoke(p0: Int, p1: String): Any? {
        val index = p0
        return when(kind) {
            0 -> this.items[index]
            else -> this.items[index]
        }
    }
}
