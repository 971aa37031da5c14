/*
 * Groups the load steps the catalog view models run: loadChannels streams the owner's channels
 * into a kind-1 ChannelFlowCollector tagged with index and calls onLoadStarted before the first
 * value; the other methods pass index to a retrying fetch or to the owner's tmdbService.
 */
package app.catalog

import app.sync.XtreamMovieRepository
import app.sync.XtreamSeriesRepository
import kotlinx.coroutines.flow.onStart

internal class LoadAction {
    suspend fun loadChannels(owner: ChannelsViewModel, index: Int) {
        owner.repository.observeChannels(null)
            .onStart { owner.onLoadStarted(index) }
            .collect(ChannelFlowCollector(kind = 1, index = index, owner = owner))
    }

    suspend fun fetchChannels(repository: ChannelRepository, index: Int) {
        repository.fetchWithRetry(0, index)
    }

    suspend fun fetchSeries(owner: CategorySeriesViewModel, index: Int) {
        owner.fetchSeriesWithRetry(0, index)
    }

    suspend fun fetchMovieAlternativeTitles(owner: XtreamMovieRepository, index: Int) =
        owner.tmdbService.getMovieAlternativeTitles(index)

    suspend fun fetchTvAlternativeTitles(owner: XtreamSeriesRepository, index: Int) =
        owner.tmdbService.getTvAlternativeTitles(index)
}
