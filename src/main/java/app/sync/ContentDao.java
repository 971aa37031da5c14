/*
 * Declares storage calls for string items, cached-key checks, per-key flags, category inserts and
 * an observable set of items.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

public interface ContentDao {
    void insertAll(ArrayList<String> items);

    kotlinx.coroutines.flow.StateFlow<java.util.Set<String>> observeItems();

    boolean isCached(String key);

    void setFlag(String key, boolean value);

    void insertCategories(List<String> items);
}
