package app.sync;

import yd.h1_2;

public interface CacheStore2 {
    /**
     * No write here returns a value, so errors can reach callers only as unchecked exceptions.
     */
    void putEntry(String key);
    void removeEntry(String key);
    void clear();
    h1_2 observeEntries();
}
