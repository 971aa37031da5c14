/*
 * Set of string keys whose current contents can be observed as a StateFlow.
 */
package app.sync;

import kotlinx.coroutines.flow.StateFlow;

public interface CacheStore2 {
    void putEntry(String key);
    void removeEntry(String key);
    void clear();
    StateFlow<java.util.Set<String>> observeEntries();
}
