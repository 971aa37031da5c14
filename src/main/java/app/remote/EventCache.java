/*
 * Groups the mutable state that the RelayRateLimiter continuations keep a reference to: a
 * semaphore, a mutex, two deques of Long values and the latest timestamp.
 */
package app.remote;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class EventCache {
    public final Semaphore batchQueue;
    public final Mutex batchBuffer;
    public final ArrayDeque<Long> pendingEvents;
    public final ArrayDeque<Long> failedEvents;
    /**
     * Stays null until something assigns it; the constructor leaves it unset.
     */
    public Long lastTimestamp;

    public EventCache() {
        // One permit with none taken at the start, so at most one holder at a time.
        batchQueue = SemaphoreKt.Semaphore(1, 0);
        // Created unlocked.
        batchBuffer = MutexKt.Mutex(false);
        pendingEvents = new ArrayDeque<>();
        failedEvents = new ArrayDeque<>();
    }
}
