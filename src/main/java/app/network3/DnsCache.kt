/*
 * Resolves host names through the system resolver and keeps each answer in a concurrent in-memory
 * map for five minutes. A lookup returns the cached entry while its expiry is still in the future.
 * Otherwise it resolves again and overwrites the entry. Failed lookups throw before anything is
 * stored, so the next call retries.
 */
package app.network3

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/**
 * DNS lookup which caches the result in memory.
 */
class DnsCache : Dns {

    val cache = ConcurrentHashMap<String, DnsCacheEntry>()

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val now = System.currentTimeMillis()

        // An entry whose expiresAt equals now counts as expired: stored at 1000, it expires at
        // 301000 and is served up to 300999.
        return cache[hostname]
            .takeIf { it != null && it.expiresAt > now }
            ?.addresses
            ?: resolveAndPopulateCache(hostname, now)
    }

    @Throws(UnknownHostException::class)
    private fun resolveAndPopulateCache(hostname: String, now: Long): List<InetAddress> {
        val addresses =
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                // The system resolver may throw an NPE; report it as an UnknownHostException instead.
                throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                    initCause(e)
                }
            }

        val entry = DnsCacheEntry(
            addresses,
            now + DNS_LOOKUP_CACHE_TIMEOUT,
        )
        cache[hostname] = entry

        return addresses
    }
}

/** Five minutes, in milliseconds. */
private const val DNS_LOOKUP_CACHE_TIMEOUT = 300_000L
