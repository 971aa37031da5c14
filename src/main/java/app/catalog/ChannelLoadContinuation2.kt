/*
 * Fills one channel's list for a favorites store, first through loadChannels and then, when that
 * yields nothing, through up to three fetchChannels attempts, all while holding one permit of the
 * store's semaphore. counter is a shared retry budget: when present, each run that finds nothing
 * uses up one unit before fetching, and when null the first load is skipped and fetching always
 * starts. The result is written back through updateChannels.
 */
package app.catalog

import app.model.Channel2
import app.remote.NetworkException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withPermit

class ChannelLoadContinuation2 {
    private val store: FavoritesViewModel
    private val channel: Channel2
    private val counter: CounterHolder?

    constructor(store: FavoritesViewModel, channel: Channel2, counter: CounterHolder?) {
        this.store = store
        this.channel = channel
        this.counter = counter
    }

    suspend fun run() {
        store.semaphore.withPermit {
            // The key is computed before any loading but is stored in the cache only when the
            // final check below passes.
            val key = cacheValue(channel)
            val initial = if (counter == null) {
                emptyList()
            } else {
                normalizeChannels(
                    runCatching {
                        // Any failure here counts as an empty result.
                        store.repository.loadChannels(
                            playlistId = channel.id,
                            epgChannelId = channel.epgChannelId,
                        )
                    }.getOrDefault(emptyList())
                )
            }
            var latest = initial
            val shouldRetry = if (initial.isEmpty()) {
                if (counter == null) {
                    true
                } else if (counter.count > 0) {
                    // Once the budget reaches 0, later runs that find nothing skip fetching.
                    counter.count -= 1
                    true
                } else {
                    false
                }
            } else {
                false
            }
            var rateLimited = false
            var attempt = 0
            // Stops at the first non-empty result, after a NetworkException, or after three
            // attempts.
            while (shouldRetry && !rateLimited && attempt < 3 && latest.isEmpty()) {
                val result = runCatching {
                    store.repository.fetchChannels(
                        playlistId = channel.id,
                        epgChannelId = channel.epgChannelId,
                        maxCount = 200,
                    )
                }
                // A NetworkException ends the loop after this attempt; any other failure counts as
                // empty and is retried.
                if (result.exceptionOrNull() is NetworkException) {
                    rateLimited = true
                }
                latest = normalizeChannels(result.getOrDefault(emptyList()))
                attempt++
                if (latest.isEmpty() && !rateLimited && attempt < 3) {
                    // The wait comes between attempts and not after the last one, so a run has at
                    // most two waits, 4 s in total.
                    delay(2000)
                }
            }
            store.loaded.remove(channel.id)
            store.failed.remove(channel.id)
            val loaded = store.updateChannels(channel.id, latest)
            // Three empty fetches without a NetworkException still cache the key; an empty result
            // after a NetworkException, or with no retry allowed, leaves the key uncached.
            if (loaded && !(latest.isEmpty() && (!shouldRetry || rateLimited))) {
                store.cache[channel.id] = key
            }
        }
    }
}
