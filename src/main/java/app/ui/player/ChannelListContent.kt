package app.ui.player

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.functions.ValueCallback
import app.model.Channel2

/**
 * Contenido del LazyColumn: registra un elemento por canal.
 */
class ChannelListContent(
    val channels: List<Channel2>,
    val channelIdMap: Map<String, Int>,
    val maxWidthDp: Long,
    val columns: Int,
    val contentPadding: Long,
    val scrollState: ScrollState,
    val itemContent: ValueCallback,
    val haptics: HapticFeedback,
    val selectedState: MutableState<Channel2?>,
    val sizeState: State<Int>,
    val focusState: State<Int>,
    val favoriteState: MutableState<Channel2?>,
    val menuState: MutableState<Channel2?>,
) : ValueCallback {

    /**
     * Called with the LazyListScope and registers one item per channel.
     */
    override fun invoke(p1: Any?): Any {
        val listScope = p1 as LazyListScope
        // Keys are channel ids, so item state follows a channel when the list changes. Duplicate
        // ids would make the lazy list throw.
        val keyOf: (Channel2) -> Any = { it.id }
        val count = channels.size
        val key: (Int) -> Any = { index -> keyOf(channels[index]) }
        // A null content type for every item puts them all in one reuse pool.
        val contentType: (Int) -> Any? = { _ -> null }
        val content = ChannelListItem(
            channels, channelIdMap, maxWidthDp, columns, contentPadding, scrollState, itemContent, haptics,
            selectedState, sizeState, focusState, favoriteState, menuState
        )

        // The same content instance serves every index, and the fixed key identifies this lambda.
        listScope.items(count, key, contentType, ComposableLambdaKt.composableLambdaInstance(802480018, true, content))
        return Unit
    }
}
