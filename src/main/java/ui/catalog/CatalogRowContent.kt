/*
 * Holds one callback, one list and a variant number, and acts as a single function whose behavior
 * depends on the variant. For most variants, invoke receives a LazyListScope and adds one item per
 * list element. Each of those variants pairs its own key, content type and item composable, and
 * the callback reaches the item composable. For variants 1 to 6, invoke instead receives an index
 * and hands the list element at that index straight to the callback. The two constructors store
 * the same three values and differ only in argument order.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListScope

/** Several lazy list callbacks over [items] in one class; [variant] picks which one [invoke] runs. */
class CatalogRowContent : (Any?) -> Any? {
    /**
     * Comes from the last constructor argument and is never checked. Any value not listed in
     * invoke falls to its else branch.
     */
    val variant: Int
    /**
     * Either handed to each item composable or, for variants 1 to 6, called directly with a list
     * element.
     */
    val callback: (Any?) -> Unit
    val items: List<*>

    /**
     * Takes the callback first, then the list, then the variant.
     */
    constructor(
        composeProfileRepository: (Any?) -> Unit,
        list: List<*>,
        mediaUrl: Int,
    ) : super() {
        variant = mediaUrl
        callback = composeProfileRepository
        items = list
    }

    /**
     * Takes the list first, then the callback, then the variant. The stored result is the same as
     * with the other constructor.
     */
    constructor(
        list: List<*>,
        flowContent: (Any?) -> Unit,
        contentPreferencesRepository: Int,
    ) : super() {
        variant = contentPreferencesRepository
        items = list
        callback = flowContent
    }

    /**
     * obj must be a LazyListScope for the list-building variants and an Int for variants 1 to 6.
     * Any other type throws ClassCastException at the cast.
     */
    override fun invoke(obj: Any?): Any? = when (variant) {
        // Kinds 0, 7, 8, 9, 10, 11, 12, 13, 14 and the default body stand in
        // CatalogRowContentOtherKinds.kt.
        // Passes the item at the given index to the callback.
        else -> {
            val handler = callback
            val quickLinks = items
            // The index must lie in 0 until items.size. For example, with three items, index 2
            // passes the last item, and index 3 throws IndexOutOfBoundsException.
            val actor = obj as Int
            val person = quickLinks[actor]
            handler.invoke(person)
            kotlin.Unit
        }

    }
}
