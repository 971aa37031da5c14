/*
 * Draws the channel list filling its BoxScope, with no row above it. It reads the catalog,
 * selection, favorites, search and logo states and passes them, with three remembered callbacks,
 * to ChannelsContent. invoke takes the BoxScope, the Composer and a changed-flags integer, and may
 * skip the whole body. The click and play callbacks are rebuilt when their keys change, while the
 * long-click callback is created once.
 */
package ui.channels

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.catalog.CatalogState
import app.catalog.ChannelsViewModel
import app.model.Channel2
import kotlinx.coroutines.CoroutineScope

class TvTabRefreshContent(
    val listState: LazyListState,
    val isRefreshing: Boolean,
    val viewModel: ChannelsViewModel,
    val onChannelSelect: Function1<*, *>,
    val onReorder: Function1<*, *>,
    val headerContent: Function2<*, *, *>,
    val onFavoriteToggle: Function1<*, *>,
    val scope: CoroutineScope,
    val context: Context,
    val expandedIds: Set<String>,
    val channelState: State<CatalogState>,
    val selectedChannel: State<Channel2?>,
    val favoriteIds: State<Set<String>>,
    val isSearching: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val pendingChannel: MutableState<Channel2>,
    val channelLogos: MutableState<Map<String, String>>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        p1 as BoxScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Bits 0 and 4 decide skipping: changed = 16 with a skipping composer skips the body, and
        // any other combination of those two bits runs it.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -82748030,
                    changed,
                    -1,
                    "com.example.streamapp.android.ui.channels.TvTabScreen.<anonymous>.<anonymous>.<anonymous> (TvTabScreen.kt:353)"
                )
            }
            // These reads subscribe this scope, so a change to catalog state, selection, favorites
            // or search recomposes it.
            val currentState = this.channelState.value
            val currentChannel = this.selectedChannel.value
            val favoriteIds = this.favoriteIds.value
            val currentIsSearching = this.isSearching.value

            composer.startReplaceGroup(2147348209)
            val viewModel = this.viewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            val onChannelSelect = this.onChannelSelect
            val clickInvalid = viewModelChanged or composer.changed(onChannelSelect)
            var rememberedClick = composer.rememberedValue()
            if (clickInvalid || rememberedClick === Composer.Empty) {
                // The click callback is rebuilt when viewModel changes by identity or
                // onChannelSelect changes by equality. Its last argument is 0 here and 1 in
                // TvTabColumnContent.
                rememberedClick = ChannelClickCallback(viewModel, onChannelSelect, 0)
                composer.updateRememberedValue(rememberedClick)
            }
            val onChannelClick = rememberedClick as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(2147361353)
            val viewModelChanged1 = composer.changedInstance(viewModel)
            val scope = this.scope
            val scopeInvalid = viewModelChanged1 or composer.changedInstance(scope)
            val context = this.context
            val playInvalid = scopeInvalid or composer.changedInstance(context)
            var rememberedPlay = composer.rememberedValue()
            // The new callback is stored in the slot before the local is assigned, which gives the
            // same result as storing it afterwards. snackbarHostState is not a key, so only a
            // change to viewModel, scope or context rebuilds the callback.
            if (playInvalid || rememberedPlay === Composer.Empty) {
                val playCallback = PlayClickCallback(viewModel, scope, snackbarHostState, context, 0)
                composer.updateRememberedValue(playCallback)
                rememberedPlay = playCallback
            }
            val onPlayClick = rememberedPlay as Function2<*, *, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(2147377540)
            var rememberedLongClick = composer.rememberedValue()
            // This callback has no keys: it is made once on first composition and keeps the
            // pendingChannel state captured then.
            if (rememberedLongClick === Composer.Empty) {
                rememberedLongClick = b_2(pendingChannel, 10)
                composer.updateRememberedValue(rememberedLongClick)
            }
            val onFavoriteLongClick = rememberedLongClick as Function1<*, *>
            composer.endReplaceGroup()

            val currentLogos = this.channelLogos.value
            // This content sits directly in the box, so fillMaxSize takes the place of the column
            // weight used in TvTabColumnContent.
            val onFabWeight = Modifier.fillMaxSize()
            // The fifth slot is always false here and the seventh carries the isSearching value.
            // onReorder and onFavoriteToggle fill the ninth and eleventh slots.
            ChannelsContent(
                currentState,
                currentChannel,
                favoriteIds,
                this.listState,
                false,
                this.isRefreshing,
                currentIsSearching,
                onChannelClick,
                this.onReorder,
                this.headerContent,
                this.onFavoriteToggle,
                onPlayClick,
                onFavoriteLongClick,
                this.expandedIds,
                currentLogos,
                onFabWeight,
                composer,
                24576,
                196992
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
