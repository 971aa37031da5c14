/*
 * Serves as a list callback whose behaviour is picked by state. Modes 7 and 9 react to a Boolean
 * visibility toggle, and all others turn an integer position into an item key by indexing the list
 * in id and passing the element to the SelectorLambda in channelIds. Both fields change type by
 * mode, so each branch's casts are its contract, and a mismatch throws ClassCastException.
 */
package app.search.ui

import app.catalog.CategoryVisibility
import app.catalog.LiveTvViewModel
import app.catalog.ChannelVisibility

class IndexedItemLambda(
    val channelIds: Any?,
    val id: Any?,
    val state: Int
) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (state) {
            7 -> {
                // The Boolean is only type-checked, and the callback is handed the category's id.
                p1 as Boolean
                (channelIds as (Any?) -> Any?).invoke((id as CategoryVisibility).category.categoryId)
                return Unit
            }

            9 -> {
                p1 as Boolean
                channelIds as LiveTvViewModel
                val channelId = (id as ChannelVisibility).channel.id
                // The flag becomes the negation of isCached, so a channel that reports true is set
                // to false.
                channelIds.hiddenChannelsRepository.setFlag(
                    channelId,
                    !channelIds.hiddenChannelsRepository.isCached(channelId)
                )
                return Unit
            }

            // Kind 14 stands in IndexedItemLambdaOtherKinds.kt.
            // These branches are index-to-key lookups. An index outside the list throws
            // IndexOutOfBoundsException. Modes 10 and 15 and any unlisted mode need an ArrayList.
            10 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }

            15 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }

            0, 1, 2, 3, 4, 5, 6, 8, 11, 12, 13 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as List<*>).get(index))
            }

            else -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }
        }
    }
}
