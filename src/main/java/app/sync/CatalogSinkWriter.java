package app.sync;

import java.util.LinkedHashMap;

public interface CatalogSinkWriter extends CatalogLocalStore {
    /**
     * It has the same write signature as CatalogSink, but is built on CatalogLocalStore instead of
     * CacheStore.
     */
    void write(LinkedHashMap map);
}
