package app.catalog

import androidx.lifecycle.ViewModel
import app.model.Channel2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel as CoroutineChannel

/**
 * kind picks the owner type: 0 for Channel, 1 for ChannelsViewModel, anything else for a coroutine
 * channel. The channel constructor always uses 2.
 */
class ChannelFlowCollector : FlowCollector<Any?> {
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
                val channel = owner as Channel
                // Values from an older refresh are dropped once refreshCount has moved on.
                if (index == channel.refreshCount) {
                    channel.selectedItem.publish(value as List<Map<String, Any?>>)
                }
            }

            1 -> {
                val viewModel = owner as ChannelsViewModel
                // Stale batches are ignored unless they belong to the latest requestId.
                if (index == viewModel.requestId) {
                    val batch = value as List<Channel2>
                    val hidden = viewModel.hiddenCategoriesRepository.hiddenCategoryIds()
                    val visible = batch.filter { it.categoryId !in hidden }
                        .distinctBy { it.id }
                    // favorites keeps the list before filterHiddenChannels, so channels hidden
                    // there stay in it.
                    viewModel.favorites = visible
                    val shown = viewModel.filterHiddenChannels(visible)
                    viewModel._state.value = when {
                        visible.isEmpty() -> CatalogUiState.Empty(
                            message = "No hay canales disponibles.",
                        )

                        // An empty result after filtering means every remaining channel is hidden,
                        // not that none exist.
                        shown.isEmpty() -> CatalogUiState.Empty(
                            message = "Todos los canales están ocultos.",
                            detail = "Puedes mostrarlos desde Ajustes → Canales ocultos.",
                        )

                        else -> CatalogUiState.Success(shown)
                    }
                    viewModel.selectPendingChannel(shown)
                }
            }

            else -> {
                val channel = owner as CoroutineChannel<IndexedValue<Any?>>
                // Tags each value with its source index. send suspends while the channel is full.
                channel.send(IndexedValue(index, value))
                yield()
            }
        }
    }
}
