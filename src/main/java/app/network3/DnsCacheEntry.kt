/*
 * Holds one cached DNS answer: the resolved addresses plus the wall-clock millisecond time after
 * which the lookup must be repeated.
 */
package app.network3

import java.net.InetAddress

/**
 * Contents for a single cache entry.
 *
 * @param addresses resolved addresses
 * @param expiresAt time after which result is invalid and re-resolution should be attempted
 */
data class DnsCacheEntry(
    val addresses: List<InetAddress>,
    val expiresAt: Long,
) {
    override fun toString(): String = "Entry(addresses=$addresses, expiresAt=$expiresAt)"
}
