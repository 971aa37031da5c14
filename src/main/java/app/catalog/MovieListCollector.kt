/*
 * Receives untyped values and, by caseIndex, sets the view model's current channels for one
 * category filter, then updates their visibility. Case 0 casts the value to a list of categories.
 * Other indexes cast it to a list of streams, and a value of the wrong type throws on the cast.
 */
package app.catalog

import app.model.CustomTvCategory
import app.model.LiveCategory
import app.model.LiveStream
import kotlinx.coroutines.flow.FlowCollector

internal class MovieListCollector(
    private val viewModel: LiveTvViewModel,
    private val genreFilter: LiveCategory,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: kotlin.Any?) {
    when (caseIndex) {
        0 -> {
            // Takes the channels of the category whose id matches the filter's categoryId. For
            // example, categories 3 and 7 with filter 5 give an empty list.
            viewModel.currentChannels =
                (value as List<CustomTvCategory>).find { it.id == genreFilter.categoryId }?.channels ?: emptyList()
            val hiddenIds = viewModel.pinStore.hiddenIds().value
            // Each channel is marked visible unless its id is in the hidden set.
            viewModel.categoryChannels.value = ChannelVisibilityState(
                viewModel.currentChannels.map { ChannelVisibilityItem(it, !hiddenIds.contains(it.id)) },
            )
        }
        else -> {
            // Ordering is keyed by the filter's categoryId, and visibility is refreshed only after
            // currentChannels has been reassigned.
            viewModel.currentChannels = viewModel.applyChannelOrder(genreFilter.categoryId, value as List<LiveStream>)
            viewModel.refreshCategoryVisibility()
        }
    }
    }
}
