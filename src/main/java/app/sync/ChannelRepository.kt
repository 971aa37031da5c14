/*
 * Forwards live-channel queries to a PlaylistRouter. getLiveCategories suspends only until the
 * router's data source emits its first list. The companion builds channel cache keys from a source
 * and an optional group.
 */
package app.sync

import app.model.LiveCategory
import kotlinx.coroutines.flow.first
import app.catalog2.CatalogDao

class ChannelRepository(
    private val delegate: PlaylistRouter,
    private val dao: CatalogDao,
    private val providerRepository: LocalProviderRepository,
) : DataSourceProvider, DataSourceFactory {

    // The live source of the active provider, through the router.
    override suspend fun getLiveCategories(): List<LiveCategory> = getDataSource().first()

    override fun getDataSource() = delegate.getDataSource()

    override fun getSourceByName(categoryId: String?) = delegate.getSourceByName(categoryId)

    override suspend fun getNowAndNextEpg(epgChannelId: String) = delegate.getNowAndNextEpg(epgChannelId)

    companion object {
        // A null groupId maps to the shared "all" key, so ("src", null) gives "src:channels:all"
        // and ("src", "7") gives "src:channels:7".
        internal fun channelKey(source: String, groupId: String?) =
            if (groupId == null) "$source:channels:all" else "$source:channels:$groupId"
    }
}
