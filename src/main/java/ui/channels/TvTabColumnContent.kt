/*
 * Builds a vertical column layout node directly through the Composer. The column holds a
 * full-width LazyRow fed by a remembered row-content function, then ChannelsContent fed by the
 * current values of several states and by remembered click, play and long-click callbacks. invoke
 * takes the BoxScope, the Composer and a changed-flags integer, and skips the whole body when the
 * flags allow it. Each callback sits in its own replace group and is rebuilt only when one of its
 * keys changes or its slot is still empty. The node opened before the row must be closed after
 * ChannelsContent.
 */
package ui.channels

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.foundation.text.m1_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.catalog.CatalogState
import app.catalog.ChannelsViewModel
import app.model.Channel2
import composestate.ComposeStateHelpers
import kotlinx.coroutines.CoroutineScope
import layoutnode.NodeUpdates

/**
 * Pull-to-refresh content of the TV tab: a horizontal LazyRow at the top and the
 * channel list below it (weight = 1f).
 */
class TvTabColumnContent(
    val rowState: LazyListState,
    val tabState: State<Any?>,
    val items: List<Any>,
    val filterState: State<Any?>,
    val viewModel: ChannelsViewModel,
    val listState: LazyListState,
    val isRefreshing: Boolean,
    val onChannelClick: Function1<*, *>,
    val onFavoriteClick: Function1<*, *>,
    val headerContent: Function2<*, *, *>,
    val onLongPress: Function1<*, *>,
    val scope: CoroutineScope,
    val context: Context,
    val expandedIds: Set<String>,
    val selectedChannel: MutableState<Channel2>,
    val channelState: State<CatalogState>,
    val selectedChannelState: State<Channel2?>,
    val favoriteIdsState: State<Set<String>>,
    val isSearching: MutableState<Boolean>,
    val flag: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val searchTextState: MutableState<String>,
    val channelLogos: MutableState<Map<String, String>>
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        p1 as BoxScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Only bits 0 and 4 are tested. With changed = 16 the masked value is 16, so the body may
        // be skipped; with 17 or 0 the values differ and the body runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    353703799,
                    changed,
                    -1,
                    "com.example.streamapp.android.ui.channels.TvTabScreen.<anonymous>.<anonymous>.<anonymous> (TvTabScreen.kt:391)"
                )
            }
            val companion = Modifier
            val modifier = companion.fillMaxSize()
            // Top arrangement and start alignment stack the children in call order, so the row
            // sits above the channel list.
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // The node is valid only under an Applier; otherwise invalidApplier is called before
            // any node is touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Column layout node
            composer.startReusableNode()
            // While inserting, a new node is created from the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            // The measure policy, composition locals, materialized modifier and composite key hash
            // are all written to the node through the same Updater before any children are
            // emitted.
            NodeUpdates.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
            updater.set(materialized, NodeUpdates.setKeyHash(nodeCompanion, updater, hashCode, updater))
            val instance = ColumnScopeInstance
            val padding = PaddingValues(horizontal = 8.dp)
            val rowModifier = companion.fillMaxWidth()

            composer.startReplaceGroup(-1169425036)
            val tabState = this.tabState
            val tabChanged = composer.changed(tabState)
            val items = this.items
            // The row function is rebuilt when tabState or filterState changes by equality, or
            // when items or viewModel changes by identity. selectedChannel is passed in but is not
            // one of the keys.
            val itemsInvalid = tabChanged or composer.changedInstance(items)
            val filterState = this.filterState
            val filterInvalid = itemsInvalid or composer.changed(filterState)
            val viewModel = this.viewModel
            val rowInvalid = filterInvalid or composer.changedInstance(viewModel)
            var rememberedRow = composer.rememberedValue()
            if (rowInvalid || rememberedRow === Composer.Empty) {
                rememberedRow = m1_2(items, tabState, viewModel, filterState, selectedChannel, 4)
                composer.updateRememberedValue(rememberedRow)
            }
            val rowContent = rememberedRow as Function1<LazyListScope, Unit>
            composer.endReplaceGroup()
            LazyRow(rowModifier, rowState, padding, false, null, null, null, false, null, rowContent, composer, 390, 504)

            // Reading these .value properties in this scope subscribes it, so a change in any of
            // them recomposes the body.
            val currentState = channelState.value
            val currentChannel = selectedChannelState.value
            val favoriteIds = favoriteIdsState.value
            val currentIsSearching = isSearching.value
            val currentFlag = flag.value

            composer.startReplaceGroup(-1169346564)
            val viewModelChanged = composer.changedInstance(viewModel)
            val onChannelClick = this.onChannelClick
            val clickInvalid = viewModelChanged or composer.changed(onChannelClick)
            var rememberedClick = composer.rememberedValue()
            if (clickInvalid || rememberedClick === Composer.Empty) {
                // The click callback is keyed on viewModel by identity and on onChannelClick by
                // equality. Its final argument is 1 here, where TvTabRefreshContent passes 0.
                rememberedClick = ChannelClickCallback(viewModel, onChannelClick, 1)
                composer.updateRememberedValue(rememberedClick)
            }
            val onChannelItemClick = rememberedClick as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1169332508)
            val viewModelChanged1 = composer.changedInstance(viewModel)
            val scope = this.scope
            val scopeInvalid = viewModelChanged1 or composer.changedInstance(scope)
            val context = this.context
            val playInvalid = scopeInvalid or composer.changedInstance(context)
            var rememberedPlay = composer.rememberedValue()
            if (playInvalid || rememberedPlay === Composer.Empty) {
                // snackbarHostState is captured but is not a key, so only a change to viewModel,
                // scope or context rebuilds the play callback.
                rememberedPlay = PlayClickCallback(viewModel, scope, snackbarHostState, context, 1)
                composer.updateRememberedValue(rememberedPlay)
            }
            val onPlayClick = rememberedPlay as Function2<*, *, *>
            // The long-click callback has no keys. It is built once, when its slot is empty, and
            // keeps the searchTextState captured at that moment.
            var rememberedLongClick = ComposeStateHelpers.nextGroupRememberedValue(composer, -1169315325)
            if (rememberedLongClick === Composer.Empty) {
                rememberedLongClick = b_2(searchTextState, 11)
                composer.updateRememberedValue(rememberedLongClick)
            }
            val onFavoriteLongClick = rememberedLongClick as Function1<*, *>
            composer.endReplaceGroup()

            val currentLogos = channelLogos.value
            // weight is a ColumnScope member, hence the explicit ColumnScopeInstance receiver.
            val onFabWeight = with(instance) { companion.weight(1.0f) }
            // Here the fifth slot gets the isSearching value and the seventh gets flag;
            // TvTabRefreshContent passes false and isSearching in those slots instead.
            ChannelsContent(
                currentState,
                currentChannel,
                favoriteIds,
                this.listState,
                currentIsSearching,
                this.isRefreshing,
                currentFlag,
                onChannelItemClick,
                this.onFavoriteClick,
                this.headerContent,
                this.onLongPress,
                onPlayClick,
                onFavoriteLongClick,
                this.expandedIds,
                currentLogos,
                onFabWeight,
                composer,
                0,
                384
            )
            // endNode balances startReusableNode and sits inside the non-skipped branch, so a
            // skipped group never closes a node it did not open.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
