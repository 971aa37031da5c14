/*
 * Supplies the body of a lazy list as a function object. Invoking it with a LazyListScope
 * registers one keyed item per channel. Every item is routed to a single ChannelItemContent2,
 * which receives all of the constructor's values and the same state holders.
 */
package app.ui.player

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.Recording

/**
 * Contenido del LazyColumn: registra un elemento por canal.
 */
class ChannelListContent(
    val channels: List<Channel2>,
    val channelIdMap: Map<String, List<EpgEntry>>,
    val maxWidthDp: Long,
    val columns: Int,
    val contentPadding: Long,
    val scrollState: ScrollState,
    val itemContent: (Channel2) -> Unit,
    val haptics: HapticFeedback,
    val selectedState: MutableState<String?>,
    val sizeState: State<List<Pair<Channel2, EpgEntry>>>,
    val focusState: State<List<Recording>>,
    val favoriteState: MutableState<Channel2?>,
    val menuState: MutableState<Pair<Channel2, EpgEntry>?>,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val listScope = p1
        // Items are keyed by channel id, so a row keeps its remembered state when the list
        // reorders. Two channels with the same id would make the lazy list reject the duplicate
        // key.
        val keyOf: (Channel2) -> Any = { it.id }
        val count = channels.size
        val key: (Int) -> Any = { index -> keyOf(channels[index]) }
        // A null content type puts every row into one shared reuse pool.
        val contentType: (Int) -> Any? = { _ -> null }
        val content = ChannelItemContent2(
            channels, channelIdMap, maxWidthDp, columns, contentPadding, scrollState, itemContent, haptics,
            selectedState, sizeState, focusState, favoriteState, menuState
        )

        // The same content instance serves every index.
        listScope.items(count, key, contentType) { content(this, it) }
    }
}
