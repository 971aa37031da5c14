package app.sync

import app.model.DebridProvider
import app.remote.ServiceUrls
import app.remote.StreamFetcher
import app.remote.TorrentioStream

/**
 * Resolves stremio://{movie|series}/{id} URLs to a playable stream URL through Torrentio,
 * picking the best-scored stream.
 */
internal class StreamResolver(
    private val torrentioClient: StreamFetcher,
    private val credentials: DebridSettings,
    private val userConfigProvider: () -> DebridProvider
) {
    private val baseUrlProvider: () -> String? = { null }

    fun buildManifestUrl(): String? {
        val custom = baseUrlProvider()?.takeIf { it.isNotBlank() }
        if (custom != null) return custom.removeSuffix("/manifest.json")

        val token = credentials.getToken(credentials.getProvider()).trim()
        // A blank token means no manifest can be built, which also makes isAvailable false.
        if (token.isEmpty()) return null

        val keyPath = userConfigProvider().key
        return "${ServiceUrls.of("torrentio", "https://torrentio.strem.fun")}/$keyPath=$token"
    }

    fun isAvailable(): Boolean = buildManifestUrl() != null

    suspend fun resolveStreamUrl(streamUrl: String): String? {
        if (!streamUrl.startsWith("stremio://")) return streamUrl

        val stripped = streamUrl.removePrefix("stremio://")
        val slashIndex = stripped.indexOf('/')
        // Rejects a missing type (slash first or absent) and an empty id; for example "movie/" and
        // "/abc" both return null.
        if (slashIndex <= 0 || slashIndex == stripped.length - 1) return null

        val stmType = stripped.substring(0, slashIndex)
        val stremioId = stripped.substring(slashIndex + 1)
        if (stmType != "movie" && stmType != "series") return null

        val manifestUrl = buildManifestUrl() ?: return null
        val streams = torrentioClient.fetchStreams(manifestUrl, stmType, stremioId)
        // An empty stream list yields null.
        return streams.maxByOrNull { scoreStream(it) }?.url
    }

    private fun scoreStream(stream: TorrentioStream): Long {
        val raw = (stream.name + " " + stream.title).lowercase()
        val quality = when {
            raw.contains("2160") || raw.contains("4k") || raw.contains("uhd") -> 60L
            raw.contains("1080") -> 100L
            raw.contains("720") -> 80L
            raw.contains("480") -> 40L
            else -> 50L
        }
        val hasBadRelease = listOf("cam", "camrip", "telesync", "hdts", " ts ", "hdcam").any { raw.contains(it) }
        val penalty = if (hasBadRelease) -200L else 0L
        val sizeGb = (stream.behaviorHints?.videoSize ?: 0L) / (1024L * 1024L * 1024L)
        // Quality outweighs size: 1080p at 3 GB scores 100*1000-3 = 99997, while a 1080p cam
        // scores (100-200)*1000 = -100000. Size counts only whole gigabytes, so 900 MB subtracts
        // 0, and it breaks ties only within a quality tier.
        return (quality + penalty) * 1000 - sizeGb
    }
}
