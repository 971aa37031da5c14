package app.network3

import app.model.ProviderConfig
import app.model.SourceType

/**
 * Rewrites a stream URL before the players swap its scheme and host for the resolved server.
 */
object UrlRewriter {
    // /live|movie|series/<user>/<pass>/ of an Xtream stream path.
    private val XTREAM_CREDENTIALS = Regex("/(live|movie|series)/[^/]+/[^/]+/", RegexOption.IGNORE_CASE)

    /**
     * An Xtream stream path carries the account's credentials: a URL stored under other ones gets
     * the active provider's. Other URLs, and any URL without an active Xtream provider, stay as
     * given.
     */
    fun rewrite(url: String, provider: ProviderConfig?): String {
        if (provider == null || provider.sourceType != SourceType.XTREAM) return url
        val match = XTREAM_CREDENTIALS.find(url) ?: return url
        return url.replaceRange(match.range, "/${match.groupValues[1]}/${provider.username}/${provider.password}/")
    }

    /** No file says what a streaming mode changes in a URL: the URL is returned as given. */
    fun rewrite(url: String, streamingMode: String?): String = url
}
