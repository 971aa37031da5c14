/*
 * Holds loading helpers: fetching the next genre page, rating a title for the resolved current
 * user, and draining one of several catalog-state flows into a shared channel. When remaining
 * starts at the number of sources and collectSource runs once per index, the channel closes only
 * after every collection has ended, either normally or by exception.
 */
package app.catalog

import app.remote.RemoteTitleRating
import app.sync.SessionResolver
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

private class GenreLoader {
    suspend fun loadTab(viewModel: DiscoverViewModel, tab: GenresTab, genreId: Int, genreName: String) {
        // Requests the page after the last loaded genre page, appending it to the current list.
        viewModel.fetchPage(tab, genreId, genreName, viewModel.genrePage + 1, append = true)
    }

    suspend fun resolveSession(resolver: SessionResolver, query: String, rating: String, limit: Int): RemoteTitleRating? {
        // Returns null when no current user resolves or the rating call yields null; otherwise the
        // response goes through mapQuota.
        return resolver.resolveCurrentUser()?.let { (session, token) ->
            resolver.service.rateTitle(session, token, query, rating, limit)?.let { resolver.mapQuota(it) }
        }
    }

    suspend fun collectSource(
        sources: Array<Flow<CatalogState>>, index: Int,
        remaining: AtomicInteger, channel: Channel<RefreshChannelResult?>
    ) {
        try {
            sources[index].collect(ChannelFlowCollector(channel, index))
        } finally {
            // The last source to finish closes the shared channel.
            if (remaining.decrementAndGet() == 0) channel.close(null)
        }
    }
}
