/*
 * Implements a suspend function that collects one flow into a LiveTvStateCollector, picked by
 * caseIndex. The collector gets the same index, except the fallback, which gets 3. Cases 0 and 3
 * collect the repository's observed flow, and case 2 collects the pin store's hidden ids. Case 1
 * merges four channel-related flows.
 */
package app.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion

internal class HomeLoadLambda(
    private val viewModel: LiveTvViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    when (caseIndex) {
        0 -> {
            viewModel.repository.observe()
                .onCompletion { }
                .collect(LiveTvStateCollector(viewModel, 0))
        }
        1 -> {
            // Nothing emits until all four flows have produced a value. After that, any change to
            // favorites or to either hidden list re-emits the latest non-null channels, so the
            // collector reruns even when the channels are unchanged.
            combine(
                viewModel.channelRepository.filterNotNull(),
                viewModel.favoritesRepository.favorites(),
                viewModel.hiddenRepository.hiddenChannels(),
                viewModel.hiddenRepository.hiddenCategories(),
            ) { channels, _, _, _ -> channels }.collect(LiveTvStateCollector(viewModel, 1))
        }
        2 -> {
            // A StateFlow never completes, so this collection runs until cancelled.
            viewModel.pinStore.hiddenIds().collect(LiveTvStateCollector(viewModel, 2))
        }
        else -> {
            // Any index other than 0, 1 or 2 collects the same flow as case 0.
            viewModel.repository.observe()
                .onCompletion { }
                .collect(LiveTvStateCollector(viewModel, 3))
        }
    }
    }
}
