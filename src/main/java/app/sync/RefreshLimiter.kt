package app.sync

import app.model.ProviderConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object RefreshLimiter {

    private const val FRESHNESS_WINDOW_MS = 5 * 60 * 1000L   // 5 minutes

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val clock: () -> Long = { System.currentTimeMillis() }

    val checkedAt = ConcurrentHashMap<String, PageCursor>()
    val inFlight = ConcurrentHashMap<String, CacheEntry>()

    fun isFresh(key: String): Boolean {
        val last = checkedAt[key] ?: return false
        // end holds the time set by markChecked.
        val fresh = clock() - last.end < FRESHNESS_WINDOW_MS
        // Two-argument remove leaves a record that a concurrent markChecked just replaced.
        if (!fresh) checkedAt.remove(key, last)
        return fresh
    }

    /** One key per provider account, action and item (no item for list actions). */
    fun key(config: ProviderConfig, action: String, itemId: String?): String =
        "${config.baseUrl}|${config.username}|$action|${itemId.orEmpty()}"

    /** A key is blocked while its record is fresh and its budget is used up. */
    fun isBlocked(key: String): Boolean {
        val entry = checkedAt[key] ?: return false
        return entry.count <= 0 && isFresh(key)
    }

    fun markChecked(key: String, releaseBudget: Boolean) {
        // Releasing the budget leaves 0 uses; otherwise 30 are granted.
        checkedAt[key] = PageCursor(clock(),if (releaseBudget) 0 else  30)
    }

    fun tryConsume(key: String): Boolean {
        // A key with no record is never limited. Locking the entry makes the check and decrement
        // atomic.
        val entry = checkedAt[key] ?: return true
        return synchronized(entry) {
            if (entry.count <= 0) {
                false
            } else {
                entry.count -= 1
                true
            }
        }
    }

    /**
     * Shares one running load per [key]; only the caller that creates the entry
     * starts [block], every caller awaits the same result.
     */
    suspend fun <T> loadDeduplicated(
        key: String,
        block: suspend () -> T,
    ): T {
        val now = clock()
        var created: CacheEntry? = null
        // compute runs atomically per key. A completed entry, success or failure, is never reused,
        // so the next call starts a new load.
        val entry = inFlight.compute(key) { _, existing ->
            if (existing != null && !existing.deferred.isCompleted) {
                existing
            } else {
                CacheEntry(CompletableDeferred(), now).also { created = it }
            }
        }!!
        val newEntry = created
        if (newEntry != null) {
            // The load runs in the shared scope, so cancelling one waiting caller does not cancel
            // it for the others.
            scope.launch {
                try {
                    newEntry.deferred.complete(block())
                } catch (e: Throwable) {
                    newEntry.deferred.completeExceptionally(e)
                    inFlight.remove(key, newEntry)
                }
            }
        }
        // The cast is unchecked; reusing a key with a different result type fails only where the
        // value is used.
        @Suppress("UNCHECKED_CAST")
        return entry.deferred.await() as T
    }
}
