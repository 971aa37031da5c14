/*
 * Adds rows to a LazyListScope when invoked, and variant picks how. Variant 0 adds one run of rows
 * per Tracks.Group in groups, with each run's row count equal to that group's track count. Any
 * other variant adds a single run over the whole list, using shared key, content-type and
 * item-content helpers. Both ways pass player and state to every row's content.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import app.search.ui.IndexedItemLambda
import app.search.ui.SelectorLambda
import ui.catalog.ItemContent
import ui.catalog.ListItemGetter2

class TrackListContent(
    val groups: ArrayList<*>,
    val player: ExoPlayer,
    val state: MutableState<*>,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Throws ClassCastException unless it is called with a LazyListScope, and every
                // element of groups must be a Tracks.Group.
                val lazyListScope = p1 as LazyListScope
                // One run of items per track group
                groups.forEachIndexed { index, item ->
                    val group = item as Tracks.Group
                    lazyListScope.items(
                        count = group.length,
                        key = TrackGroupKey(index),
                        itemContent = TrackGroupItemContent(group, player, state)
                    )
                }
            }
            else -> {
                val lazyListScope = p1 as LazyListScope
                val selector = SelectorLambda(26)
                val list = groups

                lazyListScope.items(
                    count = list.size,
                    key = IndexedItemLambda(selector, list, 16),
                    contentType = ListItemGetter2(list, 6),
                    itemContent = ItemContent(list, player, state, 7)
                )
            }
        }
        // Always returns Unit, whichever variant ran.
        return Unit
    }
}
