/*
 * A no-argument callback that packs the arguments of one catalog action into generic fields; the
 * mode set by the chosen constructor decides how invoke casts them back and runs them. Mode 2
 * jumps to a channel: it selects the channel's category, switches the view to channels, hands the
 * channel to the callback and then clears the pending schedule entries. Any other mode launches a
 * SocialCoroutine in the given scope, using the friend search result and three states.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.sync.CatalogLibraryStore
import app.catalog.ChannelsViewModel
import app.sync.ConnectionCounter as SocialRepository
import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import app.remote.RemoteFriendSearchResult
import ui.channels.SocialCoroutine
import app.ui.player.ViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acciones de la pantalla de catálogo; [mode] elige cuál se ejecuta según el
 * constructor usado.
 */
internal class CatalogActionHandler private constructor(
    private val mode: Int,
    private val target: Any,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
) : () -> Unit {

    /**
     * Mode 2 stores the categories as target, then the view model, callback and channel in first
     * to third. The tab state goes in primaryState and the schedule list in secondaryState.
     */
    constructor(categories: List<*>, viewModel: ChannelsViewModel, callback: (Channel) -> Unit, channel: Channel, tabState: MutableState<*>, scheduleState: MutableState<*>) : this(2, categories, viewModel, callback, channel, tabState, scheduleState)

    /**
     * Arguments are reordered on storage: extraState goes into first and the repository into
     * second. The else branch of invoke reads them back with the same mapping.
     */
    constructor(scope: CoroutineScope, repository: SocialRepository, result: RemoteFriendSearchResult, primaryState: MutableState<*>, secondaryState: MutableState<*>, extraState: MutableState<*>) : this(3, scope, extraState, repository, result, primaryState, secondaryState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // All casts are unchecked, so a field that does not match its mode only fails with
        // ClassCastException when the handler is invoked.
        when (mode) {
            // Modes 0 and 1 stand in CatalogActionHandlerOtherKinds.kt.
            2 -> {
                val items = target as List<LiveCategory>
                val viewModel = first as ChannelsViewModel
                val callback = second as (Channel) -> Unit
                val channel = third as Channel
                // If no category has the channel's categoryId, category selection is skipped, but
                // the view still switches and the callback still receives the channel.
                val targetCategory = items.firstOrNull { it.categoryId == channel.categoryId }
                if (targetCategory != null) {
                    viewModel.onCategorySelected(targetCategory)
                }
                (primaryState as MutableState<ViewMode>).value = ViewMode.CHANNELS
                callback.invoke(channel)
                // Each pending (channel, entry) pair is removed through the view model before the
                // list is reset.
                val scheduleState = secondaryState as MutableState<List<Pair<Channel, EpgEntry>>>
                for ((sourceChannel, entry) in scheduleState.value) {
                    viewModel.removeSchedule(sourceChannel, entry)
                }
                scheduleState.value = emptyList()
            }
            else -> {
                val scope = target as CoroutineScope
                val repository = second as SocialRepository
                val result = third as RemoteFriendSearchResult
                val extraState = first as MutableState<*>
                // The SocialCoroutine object is cast to a suspend block and used as the launch
                // body, with null as its last argument.
                scope.launch(block = SocialCoroutine(repository, result, primaryState as MutableState<String>, secondaryState as MutableState<String>, extraState as MutableState<List<*>>, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
