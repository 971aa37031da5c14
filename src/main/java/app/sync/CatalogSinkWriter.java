/*
 * CatalogLocalStore that can also replace all movie progress from one map.
 */
package app.sync;

import app.model.MovieProgress;
import java.util.LinkedHashMap;

public interface CatalogSinkWriter extends CatalogLocalStore {
    void replaceAll(LinkedHashMap<String, MovieProgress> map);
}
