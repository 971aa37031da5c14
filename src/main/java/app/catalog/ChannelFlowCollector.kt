/*
 * Routes each value a flow emits to one of three sinks chosen at construction: a browse screen's
 * category state, a channel screen's list state, or a coroutine channel. The two view-model paths
 * publish only when this collector's index still equals the owner's current counter, so a value
 * from a superseded request is dropped.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import app.model.Channel2
import app.model.LiveCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel as CoroutineChannel

/**
 * kind picks the owner type: 0 for BrowseViewModel, 1 for ChannelsViewModel, anything else for a coroutine
 * channel. The channel constructor always uses 2.
 */
class ChannelFlowCollector : FlowCollector<Any?> {
    /**
     * Typed Any and cast in emit according to kind, so an owner that does not match its kind fails
     * with ClassCastException on the first emission.
     */
    private val owner: Any
    private val index: Int
    private val kind: Int

    constructor(owner: CoroutineChannel<IndexedValue<Any?>>, index: Int) {
        this.owner = owner
        this.index = index
        this.kind = 2
    }

    constructor(index: Int, owner: ViewModel, kind: Int) {
        this.index = index
        this.owner = owner
        this.kind = kind
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = owner as BrowseViewModel
                // A collector built with index 3 while refreshCount has moved on to 4 leaves
                // uiState unchanged.
                if (index == viewModel.refreshCount) {
                    viewModel.uiState.value = CategoriesSuccess2(value as List<LiveCategory>)
                }
            }

            1 -> {
                val viewModel = owner as ChannelsViewModel
                if (index == viewModel.requestId) {
                    val batch = value as List<Channel2>
                    val hidden = viewModel.hiddenCategoriesRepository.getWatchedIds()
                    // Drops channels in hidden categories, then keeps the first channel for each
                    // id, so a batch [a(id 1), b(id 1), c(id 2)] becomes [a, c].
                    val visible = batch.filter { it.categoryId !in hidden }
                        .distinctBy { it.id }
                    // favoriteChannels keeps the list before filterVisible, so channels hidden
                    // there stay in it.
                    viewModel.favoriteChannels = visible
                    val shown = viewModel.filterVisible(visible)
                    // An empty visible list means nothing survived the hidden-category filter; a
                    // non-empty visible list with an empty shown list means filterVisible removed
                    // everything, which gets the message with the settings hint.
                    viewModel._categories.value = when {
                        visible.isEmpty() -> LoadEmpty("No hay canales disponibles.")

                        shown.isEmpty() -> LoadEmpty(
                            "Todos los canales están ocultos.",
                            "Puedes mostrarlos desde Ajustes → Canales ocultos.",
                        )

                        else -> ChannelsSuccess(shown)
                    }
                    // Runs after _categories is set, and receives the same shown list.
                    viewModel.applyPendingChannel(shown)
                }
            }

            else -> {
                val channel = owner as CoroutineChannel<IndexedValue<Any?>>
                // Tags the value with this collector's index so the receiver can tell which index
                // produced it.
                channel.send(IndexedValue(index, value))
                // Lets other coroutines run before the next value is emitted.
                yield()
            }
        }
    }
}
