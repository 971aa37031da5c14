/*
 * Chooses the origin that requests should use for a provider URL. A non-blank URL that is not on
 * an analytics host is reduced to scheme, host and port. Otherwise the resolver returns a probed
 * base URL, fetched on the IO dispatcher within three seconds and falling back to a fixed default,
 * and caches it for later calls. That cached value is returned for a blank URL, or when the raw
 * host's second-to-last label appears in the cached host's label.
 */
package app.network3

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resolves the base URL for a provider URL, probing for the analytics base URL when needed and caching it.
 */
class BaseUrlResolver() {

    @Volatile
    private var cachedBaseUrl: String? = null

    suspend fun resolveBaseUrl(rawBaseUrl: String): String {

        // Only probe analytics when needed
        if (!rawBaseUrl.isBlank() && !rawBaseUrl.isAnalyticsUrl()) {
            return rawBaseUrl.toOrigin()
        }
        // Concurrent first callers may each probe, and the last to finish sets the cache; a
        // timeout or null probe result caches the default, so no further probes run.
        var cached = cachedBaseUrl
        if (cached == null) {
            cached = withContext(Dispatchers.IO) {
                withTimeoutOrNull(3_000) {
                    probeSource()
                }
            } ?: DEFAULT_BASE_URL

            cachedBaseUrl = cached
        }
        if (rawBaseUrl.isBlank()) {
            return cached
        }

        val decodedHost = try {
            URL(cached).host to URL(rawBaseUrl).host
        } catch (e: Exception) {
            return rawBaseUrl.toOrigin()
        }
        // Only second-to-last host labels are compared: cached host a.b.example.com yields
        // example, which must contain the raw host's label.
        return if (decodedHost.first.registrableDomain().contains(decodedHost.second.registrableDomain())) {
            cached
        } else {
            rawBaseUrl.toOrigin()
        }
    }

    /**
     * Asks the default analytics host for its current origin: the origin that its redirects end
     * on, or null when it doesn't answer.
     */
    private fun probeSource(): String? = try {
        val connection = URL(DEFAULT_BASE_URL).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 3_000
        connection.readTimeout = 3_000
        try {
            connection.responseCode
            connection.url.toString().toOrigin()
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val DEFAULT_BASE_URL = "http://analytics.statshub.example:80"

        /** Whether the provider sits on the analytics host, whose origin is probed before use. */
        fun requiresWarmup(baseUrl: String): Boolean = baseUrl.isAnalyticsUrl()

        private fun String.isAnalyticsUrl(): Boolean {
            return try {
                URL(this).host
            } catch (exception: Exception) {
                return false
            }.split(".",limit=6).any { it.contains("statshub") }
        }

        private fun String.toOrigin(): String {
            return try {
                URL(this).run {
                    StringBuilder().apply {
                        append(protocol)
                        append("://")
                        append(host)
                        // URL.port is -1 when the URL names no port, so an origin without an
                        // explicit port has no colon suffix.
                        if (port != -1) {
                            append(":")
                            append(port)
                        }
                    }.toString()
                }
            } catch (e: Exception) {
                this
            }
        }

        private fun String.registrableDomain(): String {
            val parts = split(".",limit=6)
            return if (parts.size >= 2) parts[parts.size - 2] else parts.last()
        }
    }
}
