package app.sync

import kotlinx.coroutines.flow.first
import app.model.Channel
import app.model.EpgEntry
import app.remote.EpgItemMapper
import app.model.LiveCategory
import app.model.SourceType
import app.remote.XtreamApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The live categories and channels of an Xtream provider.
 */
class SeriesFlowProvider(
    val service :XtreamApiClient,
    val providerRepository :CatalogHolder
) : DataSourceFactory, DataSourceProvider {

    /**
     * Each call builds a new cold flow, so every collection repeats the request.
     */
    override suspend fun getLiveCategories(): List<LiveCategory> = getDataSource().first()

    override fun getDataSource(): Flow<List<LiveCategory>> = flow {
        // M3U providers have no Xtream categories, so no request is made.
        val provider = providerRepository.getActiveProvider()
        if (provider == null || provider.sourceType == SourceType.M3U) {
            emit(emptyList<LiveCategory>())
            return@flow
        }
        val categories = service.getLiveCategories(provider.baseUrl, provider.username, provider.password).map { item ->
            LiveCategory(
                categoryId = item.categoryId,
                name = item.categoryName
            )
        }
        emit(categories)
    }

    override fun getSourceByName(categoryId: String?): Flow<List<Channel>> = flow {
        val provider = providerRepository.getActiveProvider()
        if (provider == null || provider.sourceType == SourceType.M3U) {
            emit(emptyList<Channel>())
            return@flow
        }
        // A blank category name falls back to the category id, as in the live stream fetcher.
        val channels = service.getLiveStreams(provider.baseUrl, provider.username, provider.password, categoryId).map { stream ->
            Channel(
                id = stream.streamId.toString(),
                name = stream.name,
                categoryId = stream.categoryId.orEmpty(),
                category = stream.categoryName?.takeIf { it.isNotBlank() } ?: stream.categoryId.orEmpty(),
                logoUrl = stream.streamIcon.orEmpty(),
                streamUrl = "${provider.baseUrl}/live/${provider.username}/${provider.password}/${stream.streamId}.m3u8",
                epgChannelId = stream.epgChannelId.orEmpty()
            )
        }
        emit(channels)
    }

    /**
     * Reads the channel's short EPG: programmes that have ended are skipped, the first one left is
     * on now when it has started, and the first one that starts later is next.
     */
    override suspend fun getNowAndNextEpg(epgChannelId: String): List<Pair<Channel, EpgEntry>?> {
        val provider = providerRepository.getActiveProvider()
        val channel = getSourceByName(null).first().firstOrNull { it.epgChannelId == epgChannelId }
        if (provider == null || channel == null) return listOf(null, null)
        val now = System.currentTimeMillis() / 1000
        val upcoming = service.getShortEpg(provider.baseUrl, provider.username, provider.password, channel.id, 4)
            .map { EpgItemMapper.toDomain(it, channel.id) }
            .filter { it.stopTimestamp > now }
            .sortedBy { it.startTimestamp }
        val current = upcoming.firstOrNull()?.takeIf { it.startTimestamp <= now }
        val next = upcoming.firstOrNull { it.startTimestamp > now }
        return listOf(current?.let { channel to it }, next?.let { channel to it })
    }
}
