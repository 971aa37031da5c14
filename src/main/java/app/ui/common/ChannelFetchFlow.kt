/*
 * Emits one channel list per collection: the cached list when the repository's channel checks
 * accept it, otherwise a freshly streamed list that is synced back on the IO dispatcher before it
 * is emitted, with the cache as the fallback if streaming fails.
 */
package app.ui.common

import app.config.sourceName
import app.download.SuspendTask
import app.main.ChannelSyncTask
import app.sync.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext

fun channelFetchFlow(
    repository: ChannelRepository,
    providerId: String?,
): Flow<List<TrackItem>> = flow {
    val configuration = repository.providerRepository.currentConfig()
    // With no configuration there is no provider name to build a key from, so collectors get an
    // empty list instead of an error.
    if (configuration == null) {
        emit(emptyList())
        return@flow
    }
    val providerName = sourceName(configuration)
    val channelKey = ChannelRepository.channelKey(repository, providerName, providerId)
    val cached = withContext(Dispatchers.IO, SuspendTask(providerId, repository, providerName, null))

    // Con un proveedor concreto también cuenta la clave general, sin proveedor.
    val ambiguousScore = providerId != null &&
        ChannelRepository.loadChannels(repository, ChannelRepository.channelKey(repository, providerName, null))

    // An empty cache always goes to the network, even when either key check passes.
    if (cached.isNotEmpty() && (ChannelRepository.loadChannels(repository, channelKey) || ambiguousScore)) {
        emit(cached)
        return@flow
    }

    val fresh = try {
        repository.delegate
            .streamChannels(providerId)
            .toList()
    } catch (e: Exception) {
        // A failure reaches the collector only when nothing is cached.
        if (cached.isEmpty()) throw e
        println("CachedChannelRepository: red caída, sirviendo caché (${cached.size} canales) — ${e.message}")
        emit(cached)
        return@flow
    }
    withContext(Dispatchers.IO, ChannelSyncTask(fresh, providerId, repository, providerName, channelKey, null, 1))
    emit(fresh)
}
