/*
 * Routes category, channel and guide requests to the M3U repository when the active provider's
 * source type is M3U, and to xtream otherwise, including when there is no active provider.
 * clearExpired resets only the M3U catalog provider's cached playlist state.
 */
package app.sync

import kotlinx.coroutines.flow.first
import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import app.model.SourceType
import kotlinx.coroutines.flow.Flow

class PlaylistRouter(
    val xtream: SeriesFlowProvider,
    val m3u: CatalogRepository,
    val providerRepository: LocalProviderRepository
) : DataSourceFactory, DataSourceProvider {

    override suspend fun getLiveCategories(): List<LiveCategory> = getDataSource().first()

    /**
     * The provider is checked when this is called, so a flow already returned keeps its source
     * even if the active provider changes.
     */
    override fun getDataSource(): Flow<List<LiveCategory>> =
        if (providerRepository.getActiveProvider()?.sourceType == SourceType.M3U) {
            m3u.getDataSource()
        } else {
            xtream.getDataSource()
        }

    override fun getSourceByName(s: String?): Flow<List<Channel>> =
        if (providerRepository.getActiveProvider()?.sourceType == SourceType.M3U) {
            m3u.getSourceByName(s)
        } else {
            xtream.getSourceByName(s)
        }

    override suspend fun getNowAndNextEpg(epgChannelId: String): List<Pair<Channel, EpgEntry>?> =
        if (providerRepository.getActiveProvider()?.sourceType == SourceType.M3U) {
            m3u.getNowAndNextEpg(epgChannelId)
        } else {
            xtream.getNowAndNextEpg(epgChannelId)
        }

    fun clearAll() {
        clearExpired(maxAgeMillis = 0L)
    }

    /**
     * Clears when maxAgeMillis is zero or less, when nothing is cached, or when the data has
     * reached that age; with 60000 ms and a fetch 90 seconds ago, it clears.
     */
    fun clearExpired(maxAgeMillis: Long) {
        m3u.catalogProvider.let { provider ->
            if (
                maxAgeMillis <= 0L ||
                provider.cachedState == null ||
                System.currentTimeMillis() - provider.lastFetchMillis >= maxAgeMillis
            ) {
                provider.currentPlaylistUrl = null
                provider.cachedState = null
                provider.lastFailure = null
            }
        }
    }
}
