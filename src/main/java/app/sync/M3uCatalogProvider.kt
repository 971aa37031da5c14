/*
 * Loads the active provider's playlist, parses it into live, movie and series lists, and keeps the
 * last result in memory together with its playlist URL. With no active provider it returns the
 * shared empty catalog. The whole of fetchCatalog runs under this instance's mutex, so concurrent
 * callers run one at a time, and a later caller finds the catalog or failure that an earlier one
 * stored. A failed request is recorded with its URL and time and then rethrown. After a good
 * parse, it may copy an EPG URL from the playlist header into the provider config, and it saves
 * the three counts into the account info.
 */
package app.sync

import app.model.AccountInfo
import app.remote.RemoteTextClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class M3uCatalogProvider(
    val service: RemoteTextClient,
    val providerRepository: LocalProviderRepository,
    val accountInfoRepository: AccountInfoStore
) {
    var cachedState: M3uCatalog? = null
    var currentPlaylistUrl: String? = null
    var lastFetchMillis: Long = 0L
    var lastFailure: FetchError? = null
    val mutex = Mutex()

    suspend fun fetchCatalog(): M3uCatalog = mutex.withLock {
        val config = providerRepository.getActiveProvider() ?: return@withLock EMPTY_STATE
        val playlistUrl = config.baseUrl
        val cached = this@M3uCatalogProvider.cachedState
        // Nothing here expires the cache, so the cache is missed only when the active provider's
        // baseUrl differs from the stored one.
        if (playlistUrl == this@M3uCatalogProvider.currentPlaylistUrl && cached != null) {
            return@withLock cached
        }
        val failure = this@M3uCatalogProvider.lastFailure
        // A failure for the same URL is rethrown for three minutes instead of fetching again
        if (failure == null || failure.url != playlistUrl || System.currentTimeMillis() - failure.timestamp >= 180000) {
            val text = try {
                this@M3uCatalogProvider.service.requestText(playlistUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                println("M3uCatalogProvider: fetch failed — ${e::class.simpleName}: ${e.message}")
                this@M3uCatalogProvider.lastFailure = FetchError(playlistUrl, System.currentTimeMillis(), e)
                throw e
            }
            // This is cleared as soon as text arrives, so a non-M3U response below is not
            // throttled and the next call requests the URL again.
            this@M3uCatalogProvider.lastFailure = null
            this@M3uCatalogProvider.lastFetchMillis = System.currentTimeMillis()
            if (!M3uParser.isExtM3u(text)) {
                throw IllegalStateException("La URL no devuelve una lista M3U válida (respuesta inesperada del servidor)")
            }
            val groupEpisodes = EpisodeParser.groupEpisodes(M3uParser.parseChannels(text))
            this@M3uCatalogProvider.cachedState = groupEpisodes
            this@M3uCatalogProvider.currentPlaylistUrl = playlistUrl
            // An EPG URL that is already set is never replaced by the one from the header.
            if (config.epgUrl.isNullOrBlank()) {
                M3uParser.getEpgUrl(text)?.let { url ->
                    println("M3uCatalogProvider: EPG autodetectada en la cabecera M3U → $url")
                    this@M3uCatalogProvider.providerRepository.setActiveProvider(
                        config.copy(epgUrl = url)
                    )
                }
            }
            println("M3uCatalogProvider: ${groupEpisodes.live.size} canales, ${groupEpisodes.movies.size} películas, ${groupEpisodes.series.size} series desde $playlistUrl")
            var accountInfo = this@M3uCatalogProvider.accountInfoRepository.loadAccountInfo()
            if (accountInfo == null) {
                accountInfo = AccountInfo()
            }
            this@M3uCatalogProvider.accountInfoRepository.saveAccountInfo(
                accountInfo.copy(
                    channelCount = groupEpisodes.live.size,
                    movieCount = groupEpisodes.movies.size,
                    seriesCount = groupEpisodes.series.size
                )
            )
            return@withLock groupEpisodes
        }
        // For example, a failure at t followed by a call at t+60000 rethrows here without a
        // request, while a call at t+180000 fetches again.
        throw failure.cause!!
    }

    companion object {
        val EMPTY_STATE = M3uCatalog(emptyList(), emptyList(), emptyList())
    }
}
