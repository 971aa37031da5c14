package app.sync;

/**
 * Immutable pair of a running load's result and the time it started.
 */
public final class CacheEntry {

    public final kotlinx.coroutines.CompletableDeferred<Object> deferred;

    public CacheEntry(kotlinx.coroutines.CompletableDeferred<Object> deferred, long timestamp) {
        this.deferred = deferred;
        this.timestamp = timestamp;
    }

    public final long timestamp;
}
