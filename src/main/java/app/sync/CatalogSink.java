/*
 * CacheStore that can also replace all episode progress from one map.
 */
package app.sync;

import app.model.EpisodeProgress;
import java.util.LinkedHashMap;

public interface CatalogSink extends CacheStore {
    void replaceAll(LinkedHashMap<String, EpisodeProgress> map);
}
