/*
 * Normalizes the stored provider config and builds cache keys for sources. For non-Xtream sources,
 * reconcileConfig asks PlaylistUrlParser to split the base URL into a base URL and credentials. It
 * writes back only when the result differs. buildSourceKey joins config fields and source details
 * with pipes.
 */
package app.sync

import app.model.ProviderConfig
import app.model.SourceType
import app.parser.PlaylistUrlParser

object ConfigSyncRunner {

    // Re-derives base URL and credentials from a playlist URL for non-Xtream configs; true when the config changed.
    suspend fun reconcileConfig(local: LocalProviderRepository): Boolean {
        val config = local.currentConfig() ?: return false
        val parsed = if (config.sourceType == SourceType.XTREAM) {
            null
        } else {
            PlaylistUrlParser.parse(config.baseUrl)
        }
        val updated = if (parsed != null) {
            config.copy(
                baseUrl = parsed.baseUrl,
                username = parsed.username,
                password = parsed.password
            )
        } else {
            config
        }
        // Copy equality means an already-normalized config, or an unparsable URL, reports no
        // change.
        if (updated == config) return false
        local.updateConfig(updated)
        // A failing commit is swallowed; the method still returns true because the in-memory
        // config changed.
        runCatching { local.commitConfig() }
        return true
    }

    @JvmStatic
    fun buildSourceKey(config: ProviderConfig, sourceId: String?, label: String?): String =
        "${config.sourceType}|${config.baseUrl}|${config.username}|$sourceId|${label.orEmpty()}"

}
