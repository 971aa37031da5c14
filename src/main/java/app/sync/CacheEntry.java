package app.sync;

/**
 * Immutable pair of a key and a long timestamp.
 */
public final class CacheEntry {

    public final vd.r_2 key;

    public CacheEntry(vd.r_2 key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public final long timestamp;
}
