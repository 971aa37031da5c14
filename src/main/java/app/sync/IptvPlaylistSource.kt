package app.sync

import app.model.ContentSource
import model.ContentType
import model.MediaType
import app.model.SourceType

/**
 * Catalog source for the current playlist (Xtream or M3U): combines LocalProviderRepository (current type/label)
 * with the movie and series repositories.
 */
class IptvPlaylistSource(
    private val providerRepository: LocalProviderRepository,
    private val movieRepository: CatalogRemoteSource,
    private val seriesRepository: DataRepository
) : CatalogSource {

    init {
        // Media types served by this source; the set itself is not kept.
        setOf(MediaType.MOVIE, MediaType.SERIES, MediaType.LIVE_TV)
    }

    override fun getSource(): ContentSource {
        val current = providerRepository.getActiveProvider()
        // Only an M3U source is reported as M3U. Having no current provider, or any other source
        // type, counts as Xtream.
        val type = when (current?.sourceType) {
            SourceType.M3U -> ContentType.M3U
            else -> ContentType.XTREAM
        }
        // A missing or blank provider name falls back to "IPTV". The source counts as connected
        // whenever a current provider exists.
        val label = providerRepository.getActiveProvider()?.name?.takeIf { it.isNotBlank() } ?: "IPTV"
        val connected = providerRepository.getActiveProvider() != null
        return ContentSource("iptv", type, label, connected, 0)
    }

    override fun getVodTracker(): CatalogRemoteSource = movieRepository
    override fun getLiveTracker(): DataRepository = seriesRepository
}
