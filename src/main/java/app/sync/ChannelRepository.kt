package app.sync

import app.catalog2.CatalogDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelRepository(
    private val delegate: PlaylistRouter,
    private val dao: CatalogDao,
    private val providerRepository: LocalProviderRepository,
) : ChannelSource, ChannelSourceFactory {

    override fun getDataSource() = r3.j_2(SocketSyncTask(this))

    override fun getSourceByName(source: String) = r3.j_2(ChannelFetchFlow(this, source))

    internal suspend fun loadOnIo(source: String) =
        withContext(Dispatchers.IO) { ChannelRepositorySuspendLambda(1, this@ChannelRepository, source)() }

    companion object {
        /**
         * A null groupId gives "<source>:channels:all", otherwise "<source>:channels:<groupId>".
         */
        internal fun channelKey(source: String, groupId: String?) =
            if (groupId == null) "$source:channels:all" else "$source:channels:$groupId"
    }
}
