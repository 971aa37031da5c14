package app.sync;

import java.util.LinkedHashMap;

public interface CatalogSink extends CacheStore {
    /**
     * Takes LinkedHashMap, not Map, so the argument keeps its insertion order.
     */
    void write(LinkedHashMap map);
}
