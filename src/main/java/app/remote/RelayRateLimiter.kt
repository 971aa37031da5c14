/*
 * Per-host throttling for the provider relay. `execute` first checks a five-minute block list,
 * then refuses background calls once the last minute already holds six requests. After that,
 * `acquire` waits out the spacing and window limits under a per-host lock before the fetch runs.
 * Hosts are keyed by `ProviderRelay.normalizeHost`, so spellings that normalize alike share one
 * state and one block.
 */
package app.remote

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

internal object RelayRateLimiter {
    val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * One EventCache per normalized host, created on first use by stateFor.
     */
    private val hostStates = ConcurrentHashMap<String, EventCache>()
    /**
     * Normalized host mapped to the epoch-millisecond time its block ends.
     */
    private val blockedUntil = ConcurrentHashMap<String, Long>()

    fun blockHost(host: String) {
        val key = ProviderRelay.normalizeHost(host)
        // A repeat call during an active block does not extend it.
        if (isBlocked(host)) return
        val until = clock() + 300_000L
        blockedUntil[key] = until
        println("RadioVision [Proveedor] $key rechaza también al relay → pausa de 5 min sin pedirle nada")
    }

    fun isBlocked(host: String): Boolean {
        val key = ProviderRelay.normalizeHost(host)
        val until = blockedUntil[key] ?: return false
        if (clock() >= until) {
            // The two-argument remove deletes only while the entry still holds this expiry, so a
            // block set concurrently is not wiped.
            blockedUntil.remove(key, until)
            return false
        }
        return true
    }

    private fun stateFor(host: String): EventCache {
        val key = ProviderRelay.normalizeHost(host)
        return hostStates.computeIfAbsent(key) { EventCache() }
    }

    // Al menos 350 ms entre peticiones; como mucho 8 cada 10 s y 12 por minuto por host.
    suspend fun acquire(host: String) {
        val state = stateFor(host)
        // The lock is held across both delays, so acquisitions for one host queue up and each sees
        // the stamp left by the one before.
        state.batchBuffer.withLock {
            val last = state.lastTimestamp
            if (last != null) {
                val waitSpacing = last + 350L - clock()
                if (waitSpacing > 0) delay(waitSpacing)
            }
            while (true) {
                val now = clock()
                val userWindow = state.pendingEvents
                val syncWindow = state.failedEvents
                // pendingEvents is a 10 s sliding window and failedEvents a 60 s one, and both
                // receive every granted stamp.
                while (userWindow.isNotEmpty() && now - userWindow.first() >= 10_000L) {
                    userWindow.removeFirst()
                }
                while (syncWindow.isNotEmpty() && now - syncWindow.first() >= 60_000L) {
                    syncWindow.removeFirst()
                }
                val waitUser =
                    if (userWindow.size < 8) {
                        0L
                    } else {
                        // Waits until the oldest stamp ages out: with the oldest at 1000 and now
                        // at 6000, that is 1000 + 10000 - 6000 = 5000 ms.
                        userWindow.first() + 10_000L - now
                    }
                val waitSync =
                    if (syncWindow.size < 12) {
                        0L
                    } else {
                        syncWindow.first() + 60_000L - now
                    }
                val wait = maxOf(waitUser, waitSync)
                if (wait <= 0) {
                    val stamp = clock()
                    userWindow.addLast(stamp)
                    syncWindow.addLast(stamp)
                    state.lastTimestamp = stamp
                    return@withLock
                }
                // After waking, the loop prunes again, since the clock has moved and the other
                // window may now be the limit.
                delay(wait)
            }
        }
    }

    private suspend fun isThrottled(host: String): Boolean {
        val state = stateFor(host)
        state.batchBuffer.withLock {
            val now = clock()
            // Six is half of the twelve per-minute slots, so the rest stay free for user requests.
            return state.failedEvents.count { now - it < 60_000L } >= 6
        }
    }

    suspend fun <T> execute(
        host: String,
        userRequest: Boolean,
        background: Boolean,
        fetch: suspend () -> T,
    ): T {
        val key = ProviderRelay.normalizeHost(host)
        if (isBlocked(host)) throw HostBlockedException(host)
        if (background && isThrottled(host)) {
            throw NetworkException("$key: cupo de peticiones del minuto reservado para lo que pide el usuario")
        }
        return if (userRequest) {
            val state = stateFor(host)
            state.batchQueue.withPermit {
                // Rechecked because the host may have been blocked while this call waited for a
                // permit.
                if (isBlocked(host)) throw HostBlockedException(host)
                acquire(host)
                // fetch runs after acquire has released the lock, and its stamp still counts even
                // if the fetch fails.
                fetch()
            }
        } else {
            // Non-user calls skip the batchQueue permit and face only the spacing and window
            // limits.
            acquire(host)
            fetch()
        }
    }
}

